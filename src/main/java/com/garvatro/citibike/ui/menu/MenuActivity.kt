/*
 * Hosts the signed-in menu in one container view, swapping fragments into it and managing a
 * toolbar that starts hidden. On first creation it places MenuLoggedInFragment there.
 * startProfileFragment and startRideDetailFragment replace that content and push it on the back
 * stack, so Back returns to the previous fragment. The toolbar is shown with the profile screen,
 * and onCreate re-derives its visibility from whichever fragment the fragment manager restored.
 * Dependencies come from a Dagger component built in createActivityComponent, and each lifecycle
 * stage reports its time to Firebase Performance's app start trace.
 */
package com.garvatro.citibike.ui.menu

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
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.menu.dagger.DaggerMenuComponent
import com.garvatro.citibike.ui.menu.dagger.MenuActivityModule
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class MenuActivity : BaseActivity() {

    /**
     * Bound by ButterKnife.bind in onCreate, so it can't be used before setContentView and bind
     * have run.
     */
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    @Inject lateinit var userPreferences: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before super.onCreate so the timestamp also covers the base class's setup;
        // onStart and onResume do the same for their stages.
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.menu.MenuActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container_with_toolbar)
        ButterKnife.bind(this)
        onCreateActionBar(toolbar, null)

        // Hide Toolbar by default
        toolbar.visible(false)

        // A null bundle means a fresh start. Otherwise the fragment manager has already restored
        // the previous fragment, so only the toolbar title and visibility need to be applied
        // again.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, MenuLoggedInFragment.newInstance())
                    .commit()
        } else if (supportFragmentManager.findFragmentById(R.id.container) is ProfileFragment) {
            setTitle(R.string.menu_edit_profile)
            toolbar.visible(true)
        }
    }
    fun startProfileFragment() {
        setTitle(R.string.menu_edit_profile)
        toolbar.visible(true)
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProfileFragment.newInstance())
                .addToBackStack(ProfileFragment.TAG)
                .commit()
    }
    fun startRideDetailFragment() {
        toolbar.visible(false)
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, LastRideDetailFragment.newInstance())
                .addToBackStack(LastRideDetailFragment.TAG)
                .commit()
    }
    fun showToolbar(isShow: Boolean) {
        toolbar.visible(isShow)
    }

    override fun createActivityComponent(): BaseActivityComponent {
        val activityComponent = DaggerMenuComponent.builder()
                .appComponent(PolarisApplication.getAppComponent(application))
                .activityModule(ActivityModule(this))
                .menuActivityModule(MenuActivityModule(this))
                .build()

        // Injection happens here, so userPreferences is set by the time the component is returned.
        activityComponent.inject(this)
        return activityComponent
    }

    companion object {
        @JvmStatic
        fun newIntent(from: Context): Intent {
            return Intent(from, MenuActivity::class.java)
        }
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.menu.MenuActivity")
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.menu.MenuActivity")
        super.onStart()
    }
}
