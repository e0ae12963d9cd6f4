/*
 * Shows the map settings screen. onCreate logs a settings screen view, inflates the shared
 * toolbar-and-container layout, titles the toolbar and places a SettingsFragment in the container.
 * createActivityComponent builds the Dagger settings component and injects this activity, which
 * fills generalAnalyticsController. Each of onCreate, onStart and onResume reports its time to
 * AppStartTrace before calling super.
 */
package com.garvatro.citibike.ui.map.settings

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
import com.garvatro.citibike.ui.map.settings.dagger.DaggerSettingsComponent
import com.garvatro.citibike.ui.map.settings.dagger.SettingsComponent
import com.google.firebase.perf.metrics.AppStartTrace

import javax.inject.Inject

class SettingsActivity : BaseActivity() {

    @Inject
    lateinit var generalAnalyticsController: GeneralAnalyticsController

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime(this.javaClass.canonicalName);
        super.onCreate(savedInstanceState)
        // The lateinit analytics controller is used right after super.onCreate. Injection must
        // therefore have happened by then, or this line throws
        // UninitializedPropertyAccessException.
        generalAnalyticsController.logScreenViewSettings()
        setContentView(R.layout.activity_container_with_toolbar)
        ButterKnife.bind(this)
        onCreateActionBar(toolbar, getString(R.string.menu_map_settings_label))
        supportFragmentManager.beginTransaction()
          .replace(R.id.container, SettingsFragment.newInstance())
          .commit()
    }

    override fun createActivityComponent(): BaseActivityComponent {
        // The component gets the application-wide component from PolarisApplication and an
        // ActivityModule bound to this activity.
        val component: SettingsComponent = DaggerSettingsComponent.builder()
          .appComponent(PolarisApplication.getAppComponent(application))
          .activityModule(ActivityModule(this))
          .build()
        // The component's inject is called with this activity so that the @Inject field declared
        // here receives a value.
        component.inject(this)
        return component
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(this.javaClass.canonicalName);
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(this.javaClass.canonicalName);
        super.onStart()
    }

    companion object {
        @JvmStatic
        fun newIntent(from: Context): Intent {
            return Intent(from, SettingsActivity::class.java)
        }
    }
}
