package com.garvatro.citibike.ui.registration

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.login.RegistrationFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Drives the purchase funnel from the landing screen, as a user taps through it. */
object Funnel {

    fun until(what: String = "condition", check: () -> Boolean) = until({ what }, check)

    fun until(what: () -> String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for " + what() }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** Starts the next activity [from] started, if any. */
    fun next(from: Activity): Activity? {
        ShadowLooper.idleMainLooper()
        val intent: Intent = shadowOf(from).nextStartedActivity ?: return null
        if (intent.component == null) return null // the location permission request
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun click(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        check(view != null && view.isShown) { "view ${activity.resources.getResourceEntryName(id)} not shown in ${AppStart.describe(activity)}" }
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** App start (onboarding already seen) → landing → "Become a member" → pass list loaded. */
    fun passList(): FragmentActivity {
        TestSupport.server
        TestSupport.component.getUserPreferences().setOnBoardingShown()
        val landing = AppStart.launch()
        // What the landing's "Become a member" button calls (the landing's own test taps the button).
        (landing as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<RegistrationFragment>().single().onBecomeMemberClick()
        val list = next(landing) as FragmentActivity
        // The user denies location (the Play services location client does not answer under Robolectric).
        val perms = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        fragment<com.garvatro.citibike.ui.registration.selectproduct.SelectProductFragment>(list)!!
                .onRequestPermissionsResult(com.garvatro.citibike.ui.registration.selectproduct.SelectProductFragment.LOCATION_PERMISSION_REQUEST_CODE, perms, intArrayOf(-1, -1))
        until({ "pass list in " + AppStart.describe(list) + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }) { (list.findViewById<RecyclerView>(R.id.recyclerview)?.adapter?.itemCount ?: 0) > 0 &&
                list.findViewById<View>(R.id.loading_view)?.isShown != true }
        return list
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<android.widget.TextView>(id)!!.text.toString()

    /** Taps a pass (0: Day Pass, 2: Annual Membership) and waits for its quoted price. */
    fun detail(list: FragmentActivity, position: Int = 0): FragmentActivity {
        val rv = list.findViewById<RecyclerView>(R.id.recyclerview)!!
        rv.scrollToPosition(position)
        until("pass row") { rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        until("pass detail") { list.findViewById<View>(R.id.layout_price)?.isShown == true }
        return list
    }

    /** Types a promo code on the discount screen and confirms it. */
    fun promo(detail: FragmentActivity, code: String) {
        click(detail, R.id.add_discount_code)
        detail.findViewById<android.widget.EditText>(R.id.gift_code_editText)!!.setText(code)
        click(detail, R.id.continue_button)
        until("discount result") { detail.findViewById<View>(R.id.gift_code_editText)?.isEnabled == true || detail.findViewById<View>(R.id.layout_price)?.isShown == true }
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<android.widget.TextView>(id)!!.text = text
        ShadowLooper.idleMainLooper()
    }

    /** The soft keyboard's action key: the field's editor action, or a new line where the field asks for one. */
    fun keyboardAction(field: android.widget.TextView) {
        val info = EditorInfo()
        val connection = field.onCreateInputConnection(info)!!
        if (info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) connection.commitText("\n", 1)
        else connection.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
    }

    fun enabled(activity: Activity, id: Int): Boolean = activity.findViewById<View>(id)!!.isEnabled

    inline fun <reified T : android.support.v4.app.Fragment> fragment(activity: FragmentActivity): T? =
            activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** Pass list → Annual Membership (needs a mailing address) → "Join now": the sign-up wizard. */
    fun joinNow(position: Int = 2): FragmentActivity {
        val detail = detail(passList(), position)
        click(detail, R.id.button_join)
        return next(detail) as FragmentActivity
    }

    fun email() = "new${System.nanoTime()}@example.com"

    /** Account, password, personal information and (when the pass posts a key) address steps with valid values. */
    fun wizard(signUp: FragmentActivity, email: String = email()): Activity {
        type(signUp, R.id.new_email, email)
        type(signUp, R.id.new_phone, "0412345678")
        click(signUp, R.id.continue_button)
        until("password step") { fragment<com.garvatro.citibike.ui.registration.signup.createpassword.CreatePasswordFragment>(signUp)?.isResumed == true }
        type(signUp, R.id.password_editText, "Secret12")
        click(signUp, R.id.continue_button)
        until("personal step") { fragment<com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationFragment>(signUp)?.isResumed == true }
        personal(signUp, 1990)
        click(signUp, R.id.continue_button)
        return if (TestSupport.component.getSignUpPreferences().needsAddress) address(signUp) else summary(signUp)
    }

    fun personal(signUp: FragmentActivity, birthYear: Int) {
        type(signUp, R.id.first_name_textView, "Ada")
        type(signUp, R.id.last_name_textView, "Rider")
        signUp.findViewById<android.widget.Spinner>(R.id.gender_spinner)!!.setSelection(1)
        // What the birth date picker calls when a date is set.
        fragment<com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationFragment>(signUp)!!
                .onDateSet(android.widget.DatePicker(signUp), birthYear, 4, 20)
        ShadowLooper.idleMainLooper()
    }

    /** Address step: picks the country in the picker, then continues to the purchase summary. */
    fun address(signUp: FragmentActivity): Activity {
        until("address step") { fragment<com.garvatro.citibike.ui.registration.signup.createaddress.CreateAddressFragment>(signUp)?.isResumed == true }
        val step = fragment<com.garvatro.citibike.ui.registration.signup.createaddress.CreateAddressFragment>(signUp)!!
        until("countries") { text(signUp, R.id.countryEditText).isNotBlank() && step.presenter.getCountries()?.isNotEmpty() == true }
        click(signUp, R.id.countryEditText)
        val picker = signUp.supportFragmentManager.fragments.filterIsInstance<com.garvatro.citibike.ui.registration.signup.createaddress.CountryPicker>().single()
        val countries = picker.view!!.findViewById<android.widget.ListView>(R.id.country_code_picker_listview)!!
        countries.performItemClick(countries.adapter.getView(0, null, countries), 0, 0)
        ShadowLooper.idleMainLooper()
        type(signUp, R.id.address_line1_editText, "12 Main St")
        type(signUp, R.id.address_city_editText, "Melbourne")
        type(signUp, R.id.address_zipcode_editText, "3000")
        click(signUp, R.id.continue_button)
        return summary(signUp)
    }

    private fun summary(signUp: FragmentActivity): Activity {
        var summary: Activity? = null
        until("purchase summary") { summary = next(signUp); summary != null }
        return summary!!
    }

    /** Summary: waits for the quotation's total, then "Continue" (accept). Returns the terms activity. */
    fun acceptSummary(summary: Activity): Activity {
        until("summary total") { summary.findViewById<android.widget.TextView>(R.id.total_amount_textView)?.text?.startsWith("A$") == true }
        click(summary, R.id.continue_button)
        return next(summary)!!
    }

    /** Agrees to every terms page once its web page has loaded; the result goes back to [caller]. */
    fun agreeTerms(caller: Activity, terms: FragmentActivity) {
        while (!terms.isFinishing) {
            val web = terms.findViewById<android.webkit.WebView>(R.id.liability_waiver_agreement_webView)!!
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            click(terms, R.id.agree_button)
        }
        shadowOf(caller).receiveResult(shadowOf(caller).nextStartedActivityForResult.intent, shadowOf(terms).resultCode, shadowOf(terms).resultIntent)
    }

    /** Types a test card on the payment form and taps "Continue". */
    fun pay(payment: Activity) {
        type(payment, R.id.credit_card_form, "4111111111111111")
        type(payment, R.id.expirationMonthEditText, "12")
        type(payment, R.id.expirationYearEditText, "30")
        type(payment, R.id.securityCodeEditText, "123")
        type(payment, R.id.zipCodeEditText, "3000")
        // The card field stays disabled until the card's eligibility answer returns; buyPass needs it.
        until("card checked") { enabled(payment, R.id.continue_button) && enabled(payment, R.id.credit_card_form) }
        click(payment, R.id.continue_button)
    }

    /** A new member's funnel from app start to the payment screen, Annual Membership unless another [position]. */
    fun toPayment(email: String = email(), position: Int = 2): Activity {
        val summary = wizard(joinNow(position), email)
        val terms = acceptSummary(summary) as FragmentActivity
        agreeTerms(summary, terms)
        return next(summary)!!
    }
}
