/*
 * Hosts the favorites list. When it is launched with the intent from newFavoritesIntent, it sets
 * the toolbar title, puts FavoritesFragment into the container and logs a favorites screen view.
 * Its Dagger component is built in createActivityComponent, which also injects
 * generalAnalyticsController, so that must have run before onCreate logs through it. Calls to
 * AppStartTrace in onCreate, onStart and onResume record this activity's launch timings.
 */
package com.garvatro.citibike.ui.stations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.favorites.FavoritesFragment
import com.garvatro.citibike.ui.stations.dagger.DaggerStationsListComponent
import com.garvatro.citibike.ui.stations.dagger.StationsListComponent
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class StationsListActivity : BaseActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @Inject
    lateinit var generalAnalyticsController: GeneralAnalyticsController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before super.onCreate, so the timing covers the base class's setup too.
        AppStartTrace.setLauncherActivityOnCreateTime(StationsListActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container_with_toolbar)
        ButterKnife.bind(this)
        // The extra defaults to false, so a plain launch sets up no action bar and leaves the
        // container empty.
        if (intent.getBooleanExtra(FAVORITES, false)) {
            val title = getString(R.string.favorites_title)
            onCreateActionBar(toolbar, title)
            // replace, not add, so an existing fragment in the container is swapped out rather
            // than stacked under a new one.
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, FavoritesFragment.newInstance())
                    .commit()
            generalAnalyticsController.logScreenViewFavorites()
        }
    }

    override fun createActivityComponent(): BaseActivityComponent {
        val stationsListComponent: StationsListComponent = DaggerStationsListComponent.builder()
                .appComponent(PolarisApplication.getAppComponent(application))
                .activityModule(ActivityModule(this))
                .build()
        // Fills this activity's @Inject fields, such as the analytics controller, from the new
        // component before returning it.
        stationsListComponent.inject(this)
        return stationsListComponent
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(StationsListActivity::class.java.name)
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(StationsListActivity::class.java.name)
        super.onStart()
    }

    companion object {
        const val LOCATION_REQUEST_CODE = 100
        const val STATION_EXTRA = "station_extra"
        /**
         * Private key, so callers can only request the favorites screen through
         * newFavoritesIntent.
         */
        private const val FAVORITES = "favorites"
        @JvmStatic
        fun newFavoritesIntent(from: Context): Intent {
            val intent = Intent(from, StationsListActivity::class.java)
            intent.putExtra(FAVORITES, true)
            return intent
        }
    }
}
