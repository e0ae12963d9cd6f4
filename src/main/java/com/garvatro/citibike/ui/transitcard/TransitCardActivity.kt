/*
 * The screen either shows a form for linking a transit card number or shows the number already
 * linked. Views are bound with ButterKnife, and the presenter comes from the Dagger component
 * built in createActivityComponent. The activity then hands itself to presenter.onCreateView,
 * which pushes the stored number back through setTransitCardNumber. Pressing Done on the keyboard
 * sends the typed text to the presenter, which calls back into the show methods for validation
 * errors, progress, success or failure. Each lifecycle hook records its time with AppStartTrace
 * before calling super.
 */
package com.garvatro.citibike.ui.transitcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnEditorAction
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.closeKeyboard
import com.garvatro.citibike.extensions.showSnackBar
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.views.WebViewActivity
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class TransitCardActivity : BaseActivity(), TransitCardMVP.View {

    companion object {
        val TAG = "TransitCardActivity"

        @JvmStatic
        fun newIntent(from: Context) = Intent(from, TransitCardActivity::class.java)
    }

    @BindView(R.id.activity_transit_card_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.transit_card_associate_layout)
    lateinit var associateLayout: View

    @BindView(R.id.transit_card_associated_layout)
    lateinit var associatedLayout: View

    @BindView(R.id.transit_card_active_number_label)
    lateinit var numberLabel: TextView

    @BindView(R.id.transit_card_number_editText)
    lateinit var numberEditText: EditText

    @BindView(R.id.transit_card_input_layout)
    lateinit var numberTextInputLayout: TextInputLayout

    @BindView(R.id.transit_card_progress)
    lateinit var progressLayout: View

    @BindView(R.id.transit_card_instructions_label)
    lateinit var instructionsLabel: TextView

    @Inject
    lateinit var generalAnalyticsController: GeneralAnalyticsController

    @Inject
    lateinit var presenter: TransitCardMVP.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.transitcard.TransitCardActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transit_card)

        // Binding must come after setContentView so the ids resolve. It must also come before
        // presenter.onCreateView, because the presenter immediately calls setTransitCardNumber,
        // which touches the bound views.
        ButterKnife.bind(this)

        // The presenter must already be injected here, or the lateinit access throws.
        presenter.onCreateView(this)

        // Clipper analytics
        var isClipperArtPassUser = associatedLayout.visibility == View.VISIBLE
        // Read after presenter.onCreateView runs, so it reflects the state the presenter set on
        // the view.
        generalAnalyticsController.logScreenViewClipper(isClipperArtPassUser)

        onCreateActionBar(toolbar, getString(R.string.transit_card_title))
    }

    /**
     * Only IME_ACTION_DONE is consumed, by returning true. Any other action returns false and gets
     * the default editor handling. The raw text is passed unchanged, so all validation happens in
     * the presenter.
     */
    @OnEditorAction(R.id.transit_card_number_editText)
    fun onNumberAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            presenter.assignTransitCard(numberEditText.text.toString())
            return true
        }
        return false
    }

    @OnClick(R.id.transit_card_get_in_touch)
    fun onGetInTouchClicked() {
        startActivity(WebViewActivity.newIntent(this, getString(R.string.transit_card_help_desk), getString(R.string.help_website_url)))
    }

    /**
     * A null number means no card is linked, so the entry form is shown and the details are
     * hidden. A non-null value such as "1234567890" closes the keyboard, hides the form and shows
     * the number.
     */
    override fun setTransitCardNumber(number: String?) {
        if (number != null) {
            closeKeyboard(this, numberEditText)
        }

        associateLayout.visible(number == null)
        associatedLayout.visible(number != null)
        numberLabel.text = number
    }

    /**
     * When show is true, the error text goes on the TextInputLayout and the instructions are
     * hidden. When it is false, the error is cleared by setting null and the instructions
     * reappear.
     */
    override fun showInvalidTransitCardNumber(show: Boolean) {
        val errorString: String? = when (show) {
            true -> getString(R.string.transit_card_incorrect_card_number)
            false -> null
        }

        numberTextInputLayout.error = errorString
        instructionsLabel.visible(!show)
    }

    override fun showProgress(show: Boolean) {
        progressLayout.visible(show)
    }

    override fun showTransitCardAssignedMessage() {
        showSnackBar(getString(R.string.transit_card_assigned))
    }

    override fun showAssignTransitCardError(polarisException: PolarisException) {
        showError(polarisException)
    }

    override fun createActivityComponent(): BaseActivityComponent =
            DaggerTransitCardActivityComponent.builder()
                    .appComponent(PolarisApplication.getAppComponent(application))
                    .activityModule(ActivityModule(this))
                    .transitCardActivityModule(TransitCardActivityModule())
                    .build().apply { inject(this@TransitCardActivity) }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.transitcard.TransitCardActivity")
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.transitcard.TransitCardActivity")
        super.onStart()
    }
}
