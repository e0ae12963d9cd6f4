/*
 * Hosts a sequence of terms documents during registration and leaves the order and outcome to the
 * injected presenter. On creation it builds one TermsModel per configured terms URL and hands the
 * list to the presenter. showTerms then puts the matching RegistrationTermsFragment in the
 * container and sets the title. Fragment callbacks and back presses are forwarded to the
 * presenter. The result returns to the caller as RESULT_OK from termsAccepted or RESULT_CANCELED
 * from termsDeclined.
 */
package com.garvatro.citibike.ui.registration.registrationterms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.ui.registration.RegistrationActivity
import com.garvatro.citibike.ui.registration.registrationterms.RegistrationTermsMVP.TermsModel
import com.google.firebase.perf.metrics.AppStartTrace

import javax.inject.Inject

class RegistrationTermsActivity : RegistrationActivity(), RegistrationTermsFragmentWrapper, RegistrationTermsMVP.View {

  @Inject lateinit var presenter: RegistrationTermsMVP.Presenter

  /**
   * Kept so that onBackStackChanged can re-apply the title and getCurrentTitle can report it. It
   * stays empty until the first showTerms call.
   */
  private var currentTitle: String = emptyString()

  override fun onCreate(savedInstanceState: Bundle?) {
    AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.registration.registrationterms.RegistrationTermsActivity")
    super.onCreate(savedInstanceState)
    onCreateActionBar(toolbar)

    // The view is attached before the acceptance flag and the terms list are passed in, so calls
    // the presenter makes during that setup have a view to reach.
    presenter.onCreateView(this)

    // A missing intent, missing extras or an absent key all fall back to false.
    val isUpdateAcceptanceTimeExtra = intent?.extras?.getBoolean(EXTRA_UPDATE_ACCEPTANCE_TIME) ?: false
    presenter.setUpdateAcceptanceTime(isUpdateAcceptanceTimeExtra)

    val termsList = mutableListOf<TermsModel>()
    val termsUrls = resources.getStringArray(R.array.terms_urls)
    val termsTitles = resources.getStringArray(R.array.terms_titles)
    val disagreeMessages = resources.getStringArray(R.array.terms_disagree_messages)
    // Serves both as the lookup index into the parallel arrays and as each model's index.
    var counter = 0

    // The URL array sets how many models are built, and a shorter title or message array yields
    // nulls. For example, with 3 URLs and 2 titles, the third model gets a null title, which
    // showTerms turns into an empty string.
    termsUrls.forEach { url: String ->
      termsList.add(TermsModel(termsTitles.getOrNull(counter), url, disagreeMessages.getOrNull(counter), counter))
      counter++
    }
    presenter.setTerms(termsList)
  }

  /**
   * super is not called, so the presenter alone decides whether to go to the previous terms or
   * leave.
   */
  override fun onBackPressed() {
    presenter.previous()
  }

  override fun onBackStackChanged() {
    setActionBarTitle(currentTitle)
    actionBar?.setDisplayHomeAsUpEnabled(true)
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.onCreateView(this)
  }

  /**
   * Builds the component from the app component, the generic activity module and this activity's
   * terms module. The presenter field is only filled once inject has run here.
   */
  override fun createActivityComponent(): BaseActivityComponent {

    val component = DaggerRegistrationTermsActivityComponent.builder()
        .appComponent(PolarisApplication.getAppComponent(application))
        .activityModule(ActivityModule(this))
        .registrationTermsActivityModule(RegistrationTermsActivityModule(this)).build()
    component.inject(this)
    return component
  }

  override fun getCurrentTitle(): String {
    return currentTitle
  }

  override fun showTerms(termsModel: TermsModel) {
    currentTitle = termsModel.title ?: emptyString()

    setActionBarTitle(currentTitle)

    // The fragment is replaced and not added to the back stack, so the container holds one terms
    // fragment at a time.
    supportFragmentManager.beginTransaction().replace(R.id.container,
        RegistrationTermsFragment.newInstance(termsModel.url, termsModel.disagreeMessage, termsModel.index)).commit()
  }


  /**
   * Progress is signalled by switching the bar's indeterminate mode, not its visibility.
   */
  override fun showProgress() {
    progressBar.isIndeterminate = true
  }

  override fun hideProgress() {
    progressBar.isIndeterminate = false
  }

  override fun showNetworkErrorMessage() {
    Toast.makeText(this, R.string.alert_message_generic_error, Toast.LENGTH_SHORT).show()
  }

  override fun termsAccepted() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun termsDeclined() {
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  /**
   * Forwarded from the hosted fragment through RegistrationTermsFragmentWrapper.
   */
  override fun next() {
    presenter.next()
  }

  override fun networkError() {
    presenter.networkError()
  }

  override fun onResume() {
    AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.registration.registrationterms.RegistrationTermsActivity")
    super.onResume()
  }

  override fun onStart() {
    AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.registration.registrationterms.RegistrationTermsActivity")
    super.onStart()
  }

  companion object {

    /**
     * The same key is written by newIntent and read in onCreate.
     */
    const val EXTRA_UPDATE_ACCEPTANCE_TIME = "extra-update-acceptance-time"

    @JvmStatic
    fun newIntent(context: Context, updateAcceptanceTime: Boolean): Intent {
      val intent = Intent(context, RegistrationTermsActivity::class.java)
      intent.putExtra(EXTRA_UPDATE_ACCEPTANCE_TIME, updateAcceptanceTime)
      return intent
    }
  }
}
