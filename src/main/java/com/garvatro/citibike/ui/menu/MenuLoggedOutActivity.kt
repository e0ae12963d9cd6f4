/*
 * Shows the menu for users who are not signed in, built straight from a layout with no fragments.
 * ButterKnife binds the help URL from a string resource and wires the layout's buttons to click
 * handlers that start product selection, the login screen or the help website. The
 * GeneralAnalyticsController, injected through the Dagger component built in
 * createActivityComponent, logs a menu screen view on every resume and a help event from the
 * questions button. Leaving the screen, whether by the system Back key or the on-screen back view,
 * closes it with a custom transition.
 */
package com.garvatro.citibike.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.showUrl
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.login.LoginActivity
import com.garvatro.citibike.ui.menu.dagger.DaggerMenuLoggedOutActivityComponent
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class MenuLoggedOutActivity : BaseActivity() {

    @BindString(R.string.help_website_url) lateinit var helpCenterWebsite: String

    @Inject lateinit var generalAnalyticsController: GeneralAnalyticsController

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.menu.MenuLoggedOutActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_menu_logged_out)
        ButterKnife.bind(this)
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.menu.MenuLoggedOutActivity")
        super.onResume()
        // Runs on every resume, so returning from login, product selection or the help page counts
        // as another menu view.
        generalAnalyticsController.logScreenViewMenu()
    }

    /**
     * The same method handles both the on-screen back view and the system Back key. The transition
     * set right after finish plays anim_hold for the screen beneath and slide_down for this one.
     */
    @OnClick(R.id.back)
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.anim_hold, R.anim.slide_down)
    }

    @OnClick(R.id.get_started)
    fun onGetStartedClick() {
        startActivity(SelectProductActivity.newIntentWithExtra(this, "LoggedOutScreen"))
    }

    @OnClick(R.id.have_questions)
    fun onHaveQuestionsClick() {
        generalAnalyticsController.logMenuEventHelp(false)
        showUrl(helpCenterWebsite)
    }

    @OnClick(R.id.log_in)
    fun onLogInClick() {
        startActivity(LoginActivity.newIntentFromMap(this))
    }

    override fun createActivityComponent(): BaseActivityComponent {
        val activityComponent = DaggerMenuLoggedOutActivityComponent.builder()
                .appComponent(PolarisApplication.getAppComponent(application))
                .activityModule(ActivityModule(this))
                .build()

        activityComponent.inject(this)
        return activityComponent
    }

    companion object {
        fun newIntent(from: Context): Intent {
            return Intent(from, MenuLoggedOutActivity::class.java)
        }
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.menu.MenuLoggedOutActivity")
        super.onStart()
    }
}
