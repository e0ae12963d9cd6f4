/*
 * Shows the terms-and-conditions screen. onCreate inflates a shared layout that holds a toolbar
 * and a container, binds and recolors the toolbar, then puts a TermsAndConditionsFragment into the
 * container. Before each of onCreate, onStart and onResume calls super, the activity reports that
 * lifecycle time to Firebase Performance's AppStartTrace under its class name. newIntent builds
 * the Intent that opens this activity.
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
import com.garvatro.citibike.extensions.setColor
import com.garvatro.citibike.ui.map.settings.dagger.DaggerSettingsComponent
import com.garvatro.citibike.ui.map.settings.dagger.SettingsComponent
import com.google.firebase.perf.metrics.AppStartTrace

class SelectTermsAndConditionsActivity : BaseActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime(this.javaClass.canonicalName);
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container_with_toolbar)
        // Binding must follow setContentView, because the toolbar view exists only after the
        // layout is inflated; reading the lateinit toolbar before this throws.
        ButterKnife.bind(this)

        onCreateActionBar(toolbar, getString(R.string.menu_terms_label))

        toolbar.setBackgroundColor(applicationContext.resources.getColor(R.color.bg_light))
        toolbar.setTitleTextColor(applicationContext.resources.getColor(R.color.gray_dark))
        // The navigation icon is nullable, so tinting is skipped when there is none.
        toolbar.navigationIcon?.let {
            it.setColor(applicationContext, R.color.gray_dark)
        }

        // Replace runs on every onCreate, including recreation after a configuration change, so
        // any fragment already in the container is swapped for a new instance.
        supportFragmentManager.beginTransaction()
          .replace(R.id.container, TermsAndConditionsFragment.newInstance())
          .commit()
    }

    override fun createActivityComponent(): BaseActivityComponent {
        val component: SettingsComponent = DaggerSettingsComponent.builder()
          .appComponent(PolarisApplication.getAppComponent(application))
          .activityModule(ActivityModule(this))
          .build()
        component.inject(this as BaseActivity)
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
            return Intent(from, SelectTermsAndConditionsActivity::class.java)
        }
    }
}
