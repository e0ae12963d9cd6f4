/*
 * Builds and shows the app's alert, progress and date-picker dialogs from one stateless singleton.
 * Each entry point configures an AlertDialog.Builder and attaches small listener objects that turn
 * button taps into calls on the caller's callback interfaces or lambdas, into startActivity calls,
 * or into nothing beyond the default dismiss. Listeners that capture no data are singleton objects
 * shared by every dialog, while those needing an Activity, Context, URL or callback are created
 * per dialog. The date picker path first tries, on API 24 only, a DatePickerDialog subclass that
 * swaps the picker's internal delegate by reflection, and falls back to the plain dialog if that
 * throws. Apart from constants, no state is kept between calls, so the methods need no setup and
 * can be called in any order.
 */
package com.garvatro.citibike.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.directions.DirectionsErrorResponse
import com.garvatro.citibike.constants.AppConsts
import com.garvatro.citibike.controllers.quickrenew.QuickRenewDialogListener
import com.garvatro.citibike.extensions.colorToHexString
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.isNullOrEmpty
import com.garvatro.citibike.ui.logout.LogoutAction
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.registration.payment.creditcardpayment.UpdatePhoneNumberListener
import com.garvatro.citibike.ui.registration.purchase.CancelPurchaseDialogListener
import com.garvatro.citibike.ui.registration.purchase.InternetConnectionDialogListener
import com.garvatro.citibike.ui.registration.signup.SignUpActivity
import com.garvatro.citibike.views.PhoneEditText
import com.garvatro.citibike.views.WebViewActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException

/**
 * Holds no mutable state; every method builds a fresh dialog from its arguments and resources, so
 * callers never initialise or reset anything.
 */
@Suppress("StaticFieldLeak")
object DialogUtils {

    /**
     * Log tag for the date picker fallback warning; the nested Nougat dialog keeps its own tag for
     * reflection errors.
     */
    private val TAG = "DialogUtils"

    /**
     * Initial date for showDatePickerDialog; DatePickerDialog months are zero-based, so month 5,
     * day 15 and year 1983 preselect 15 June 1983.
     */
    const val DEFAULT_MONTH = 5
    const val DEFAULT_DAY = 15
    const val DEFAULT_YEAR = 1983

    /**
     * Sequence codes accepted by showRateAppDialog as onDialog; each code picks one set of title,
     * message and button labels, and the same code is echoed back to RateAppDialogListener.
     */
    const val RATE_INITIAL_SEQUENCE = 1
    const val RATE_POSITIVE_SEQUENCE = 2
    const val RATE_NEGATIVE_SEQUENCE = 3

    //region General Dialogs
    // Shows a dialog explaining how the user can fix issues with Google Play Services, if they have
    // any.
    fun showMissingPlayServicesDialogIfNeeded(activity: Activity) {
        val googleApi = GoogleApiAvailability.getInstance()
        val result = googleApi.isGooglePlayServicesAvailable(activity)
        // Nothing happens when services are available; otherwise a dialog appears only if the
        // library reports the error as user-resolvable, so unresolvable errors pass silently.
        if (result != ConnectionResult.SUCCESS) {
            if (googleApi.isUserResolvableError(result)) {
                // The library builds the dialog text and the action that resolves the error; this
                // method only shows it.
                googleApi.getErrorDialog(activity, result, 2404)
                        .show()
            }
        }
    }

    @JvmStatic
    fun showInfoDialog(activity: Activity, titleId: Int, msgId: Int) {
        // Resolves both resource ids on the activity and delegates to the String overload, so the
        // finishing check and non-cancelable setup apply to both overloads.
        showInfoDialog(activity, activity.getString(titleId), activity.getString
        (msgId))
    }

    @JvmStatic
    fun showInfoDialog(activity: Activity, title: String, message: String) {
        // Non-cancelable, so back presses and outside taps do not close it; only OK does, through
        // the default dismiss that follows the no-op listener.
        val dialog: AlertDialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, InfoDialogOkListener)
                .create()
        // Skips showing when the activity is already finishing, so no window is attached to a
        // closing screen; the built dialog is then simply dropped.
        if (!activity.isFinishing)
            dialog.show()

    }

    /**
     * Shared stateless listener; an AlertDialog dismisses itself after a button click, so an empty
     * body is enough to close it, and the same holds for the other empty listeners below.
     */
    private object InfoDialogOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    @JvmStatic
    fun showLoginErrorDialog(activity: Activity) {
        // Unlike showInfoDialog this one is cancelable, so back or an outside tap also dismisses
        // it.
        val dialog: AlertDialog = AlertDialog.Builder(activity).setTitle(R.string.login_view_sign_in)
                .setMessage(R.string.alert_internet_connection_error).setCancelable(true)
                .setPositiveButton(android.R.string.ok, LoginErrorDialogOkListener)
                .create()

        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    private object LoginErrorDialogOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    fun showDirectionsError(activity: Activity, response: DirectionsErrorResponse?) {

        // A null response falls back to the generic planning error; otherwise errorMessage is
        // looked up as a string resource id, so it has to be a valid id in this app's resources.
        val errorMessage: String = if (response == null) {
            activity.getString(R.string.plan_a_ride_generic_error)
        } else {
            activity.getString(response.errorMessage)
        }

        // setCancelable is not called, so the dialog keeps the builder's default and back also
        // closes it.
        AlertDialog.Builder(activity)
                .setTitle(R.string.alert_title_error)
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, DirectionsErrorOkListener)
                .create().show()
    }

    private object DirectionsErrorOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    @JvmStatic
    fun showInvalidPhoneNumberDialog(activity: Activity, updatePhoneNumberListener: UpdatePhoneNumberListener) {
        val layoutInflater = activity.layoutInflater
        // The positive button gets a null listener here; its real click handler is installed in
        // the show listener below so that failed validation can keep the dialog open.
        val dialog = AlertDialog.Builder(activity)
                .setView(layoutInflater.inflate(R.layout.dialog_invalid_phone_number, null))
                .setCancelable(false)
                .setTitle(R.string.alert_title_error)
                .setMessage(R.string.credit_card_input_invalid_phone_number)
                .setPositiveButton(R.string.alert_btn_try_again, null)
                .create()

        // Buttons and views inside an AlertDialog exist only once it is shown, so the lookups and
        // the click override happen in this show listener.
        dialog.setOnShowListener({ dialogInterface ->
            val d = (dialogInterface as AlertDialog)
            val positiveButton = d.getButton(AlertDialog.BUTTON_POSITIVE)
            val newPhoneNumberEditText = d.findViewById<PhoneEditText>(R.id.new_phone_edit_text)
            val inputLayout = d.findViewById<TextInputLayout>(R.id.input_layout)
            // Error display is enabled before any error text is set, so the later assignments to
            // error are rendered in the layout.
            inputLayout?.isErrorEnabled = true

            // Clear the error once the user edits the number
            newPhoneNumberEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Any edit, including deleting characters, clears a shown error; it comes back
                // only on the next failed Try again tap.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    inputLayout?.error = null
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // Replaces the default handler, which would dismiss on every tap; this one dismisses
            // only after a non-empty number has been handed to the listener.
            positiveButton.setOnClickListener(View.OnClickListener {
                // Only null or empty text is rejected; a single space, for example, passes and is
                // forwarded unchanged, since no other format check happens here.
                if (newPhoneNumberEditText?.text == null || newPhoneNumberEditText.text.toString().isEmpty()) {
                    inputLayout?.error = activity.getString(R.string.credit_card_input_enter_valid_phone_number)
                } else {
                    // The listener runs before dismiss, so it is called while the dialog is still
                    // on screen.
                    updatePhoneNumberListener.onPhoneNumberUpdated(newPhoneNumberEditText.text.toString())
                    dialog.dismiss()
                }
            })
        })

        dialog.show()
    }

    @JvmStatic
    fun showInvalidEmailDialog(activity: Activity) {
        // Non-cancelable, so OK is the only exit and always restarts sign-up through
        // SignUpActivity.newClearTopIntent.
        AlertDialog.Builder(activity)
                .setTitle(R.string.alert_title_error)
                .setCancelable(false)
                .setMessage(R.string.credit_card_input_invalid_email)
                .setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        activity.startActivity(SignUpActivity.newClearTopIntent(activity))
                    }
                })
                .create()
                .show()
    }

    fun showGoogleFitDialog(activity: Activity) {
        // The message template receives the app name as its format argument.
        AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(activity.getString(R.string.alert_sync_with_google_fit, activity.getString(R
                        .string.app_name)))
                .setPositiveButton(android.R.string.ok, GoogleFitDialogOkListener)
                .create()
                .show()
    }

    private object GoogleFitDialogOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * Takes a plain Context, so non-Activity callers can use it; Cancel, back and outside taps all
     * close it without calling the LogoutAction.
     */
    fun showConfirmLogoutDialog(context: Context, action: LogoutAction) {
        AlertDialog.Builder(context)
                .setTitle(R.string.alert_logout_title)
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, LogoutCancelListener)
                .setMessage(R.string.alert_logout_message)
                .setPositiveButton(android.R.string.ok, LogoutConfirmListener(action))
                .create()
                .show()
    }

    private object LogoutCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * Captures the action per dialog; logout runs only when OK is tapped.
     */
    private class LogoutConfirmListener(private val action: LogoutAction) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            action.logout()
        }
    }

    // Asks the user to update the app from the Play Store.
    fun showUpdateVersionDialog(activity: Activity) {
        // The app name is inserted into the message template as its format argument.
        val appName = activity.getString(R.string.app_name)
        val message = activity.getString(R.string.app_version_alert_message, appName)

        AlertDialog.Builder(activity)
                .setTitle(R.string.app_version_alert_title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.app_version_go_to_play_store, UpdateVersionGoToStoreListener(activity))
                .create()
                .show()
    }

    /**
     * Holds the activity so the store intent can be started from it when the button is tapped.
     */
    private class UpdateVersionGoToStoreListener(private val activity: Activity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            val appPackageName = activity.applicationInfo.packageName

            // First tries the market scheme, which needs an installed store app; when no activity
            // handles it, the ActivityNotFoundException sends the same package id to the store web
            // page instead.
            try {
                activity.startActivity(
                        Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: android.content.ActivityNotFoundException) {
                activity.startActivity(
                        Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")))
            }
        }
    }


    //This is for the states list in mailing address
    fun showStatesDialog(context: Context, states: Array<CharSequence>,
                         currentState: Int, listener: StateDialogListener) {
        // currentState is the preselected index into states, and -1, the value of
        // StateDialogListener.INVALID_VALUE, leaves nothing checked; each item tap is reported
        // right away through StatesChoiceListener, before OK.
        val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.mailing_address_state_placeholder)
                .setSingleChoiceItems(states, currentState, StatesChoiceListener(listener))
                .setPositiveButton(android.R.string.ok, StatesOkListener)
                .setNegativeButton(android.R.string.cancel, StatesCancelListener(listener)).create()

        dialog.show()
    }

    /**
     * Receives the chosen index into the states array, or INVALID_VALUE when the user taps Cancel.
     */
    interface StateDialogListener {

        companion object {
            const val INVALID_VALUE = -1
        }

        fun selectState(which: Int)
    }

    /**
     * Fires on every item tap rather than on OK, and a single-choice tap does not close the
     * dialog, so the listener may get several indexes in one session; the last one before OK is
     * the final choice.
     */
    private class StatesChoiceListener(private val listener: StateDialogListener?) : DialogInterface
    .OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            listener?.selectState(which)
        }
    }

    /**
     * OK adds nothing; the selection has already been reported by StatesChoiceListener.
     */
    private object StatesOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {

        }
    }

    /**
     * Cancel resets the choice to INVALID_VALUE, overriding indexes reported by earlier taps; a
     * back press or outside tap does not reach this button listener.
     */
    private class StatesCancelListener(private val listener: StateDialogListener?) :
            DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            listener!!.selectState(StateDialogListener.INVALID_VALUE)
        }
    }

    fun showBelowMinimumAgeDialog(context: Context, minAgeRequired: Int) {
        //Parse the message such that the minimum age would be added to the string
        val messageStringTemplate = context.resources.getString(R.string.personal_info_visit_website_message_with_url)
        // Prefixes a hash sign to colorToHexString's output for the primary colour, giving the
        // colour value for the font tag below.
        val primaryColor = "#" + context.resources.getColor(R.color.primary).colorToHexString()
        // Wraps the website name in a font tag with a space on each side; it is only coloured
        // text, since the URL opens through the positive button.
        val clickableHyperlinkStr = " <font color = '$primaryColor'>" + context.resources.getString(R
                .string.website) + "</font> "
        val url = context.resources.getString(R.string.http_website)
        // String.format fills the template with minAgeRequired as first argument and the coloured
        // span as second, then Html.fromHtml renders the font tag; with minAgeRequired 16 the
        // message shows 16 and the website name in the primary colour.
        AlertDialog.Builder(context)
                .setTitle(R.string.personal_info_visit_website_title)
                .setMessage(Html.fromHtml(String.format(messageStringTemplate, minAgeRequired,
                        clickableHyperlinkStr)))
                .setCancelable(true)
                .setPositiveButton(R.string.personal_info_visit_website_button, BelowMinimumAgeVisitListener(url, context))
                .setNegativeButton(android.R.string.cancel, BelowMinimumAgeCancelListener)
                .create()
                .show()
    }

    /**
     * Opens the URL from resources with ACTION_VIEW, letting the system pick the handling app.
     */
    private class BelowMinimumAgeVisitListener(private val url: String, private val ctx: Context) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private object BelowMinimumAgeCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    @JvmStatic
    fun showErrorLogInDialog(context: Context) {
        // Non-cancelable with a no-op OK, so showing the message is its only effect.
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.credit_card_input_error_log_in_purchase_title)
                .setMessage(R.string.credit_card_input_error_log_in_purchase_message)
                .setPositiveButton(android.R.string.ok, ErrorLogInOkListener)
                .create().show()
    }

    private object ErrorLogInOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    @JvmStatic
    fun showCancelPurchaseDialog(activity: Activity,
                                 cancelPurchaseDialogListener: CancelPurchaseDialogListener) {
        // The positive button carries the No label and the negative button the Yes label; only Yes
        // cancels the purchase, while No just closes the dialog.
        AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.credit_card_cancel_title)
                .setMessage(R.string.credit_card_cancel_message)
                .setPositiveButton(android.R.string.no, CancelPurchaseNoListener)
                .setNegativeButton(android.R.string.yes, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Dismisses before the callback, so the listener runs with the dialog
                        // already closing.
                        dialog?.dismiss()
                        cancelPurchaseDialogListener.onCancelPurchase()
                    }
                }).create().show()
    }

    private object CancelPurchaseNoListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    fun showInternetConnectionError(activity: Activity,
                                    listener: InternetConnectionDialogListener) {
        // Non-cancelable with a single button, so goBackOnMissingConnection runs every time this
        // dialog closes.
        AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.alert_title_error)
                .setMessage(R.string.alert_load_content_error_message)
                .setPositiveButton(android.R.string.ok, InternetConnectionErrorOkListener(listener))
                .create().show()
    }

    private class InternetConnectionErrorOkListener(private val internetConnectionDialogListener: InternetConnectionDialogListener) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            internetConnectionDialogListener.goBackOnMissingConnection()
        }
    }

    /**
     * The positive button opens the system location settings; the OK label sits on the negative
     * button and only closes the dialog.
     */
    fun showLocationServicesDialog(activity: Activity) {
        AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.location_service_disabled_title)
                .setMessage(R.string.location_service_disabled_message)
                .setPositiveButton(R.string.location_service_disabled_settings_button, LocationServicesSettingsListener(activity))
                .setNegativeButton(android.R.string.ok, LocationServicesOkListener)
                .create().show()
    }

    private class LocationServicesSettingsListener(private val activity: Activity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    private object LocationServicesOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * Same settings intent as showLocationServicesDialog, but with a ride-insights message and a
     * Maybe later button that only closes the dialog.
     */
    fun showLocationServicesDialogForRideInsights(activity: Activity) {
        AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.location_service_disabled_title)
                .setMessage(R.string.alert_ride_insights_need_location_message)
                .setPositiveButton(R.string.location_service_disabled_settings_button, RideInsightsLocationSettingsListener(activity))
                .setNegativeButton(R.string.alert_maybe_later_button, RideInsightsMaybeLaterListener)
                .create().show()
    }

    private class RideInsightsLocationSettingsListener(private val activity: Activity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    private object RideInsightsMaybeLaterListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    @JvmStatic
    fun showValidMembershipMessage(activity: Activity) {
        // Non-cancelable, so OK is the only way out and always leads to MainActivity.
        AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(R.string.email_and_phone_already_have_account)
                .setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog?.dismiss()
                        // MainActivity is started before finishAffinity finishes this activity and
                        // those below it in the task sharing its affinity, so back does not return
                        // to them.
                        MainActivity.startActivity(activity)
                        activity.finishAffinity()
                    }
                }).create().show()
    }

    /**
     * OK finishes the calling activity; the dialog is non-cancelable, so the activity is always
     * closed after this error.
     */
    fun showValidateEmailApiCallError(activity: Activity) {
        AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.alert_title_error)
                .setMessage(R.string.alert_error_connecting_server)
                .setPositiveButton(android.R.string.ok, ValidateEmailApiErrorOkListener(activity)).create().show()
    }

    private class ValidateEmailApiErrorOkListener(private val activity: Activity) : DialogInterface
    .OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            activity.finish()
        }
    }

    /**
     * A null message leaves the dialog with just its title and OK button.
     */
    fun showDisagreeMessage(activity: Activity, message: String?) {
        AlertDialog.Builder(activity).setCancelable(false).setTitle(R.string.terms_agreement_disagree_button)
                .setMessage(message).setPositiveButton(android.R.string.ok, DisagreeOkListener).create().show()
    }

    private object DisagreeOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * Returns the shown dialog so the caller can dismiss it later; it uses R.style.DialogTheme
     * rather than the default dialog theme.
     */
    fun showDialog(context: Context, message: String): AlertDialog {
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, ShowDialogOkListener).create()
        dialog.show()
        return dialog
    }

    private object ShowDialogOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * onClickOk runs only on the update button, while Cancel just closes; being non-cancelable,
     * the dialog closes only through one of these two buttons.
     */
    fun updateCreditCardDialog(context: Context, onClickOk: () -> Unit) {
        AlertDialog.Builder(context, R.style.DialogTheme)
                .setCancelable(false)
                .setMessage(R.string.alert_update_payment_info_message)
                .setPositiveButton(R.string.alert_update_payment_info_button, UpdateCreditCardOkListener(onClickOk))
                .setNegativeButton(android.R.string.cancel, UpdateCreditCardCancelListener)
                .create().show()
    }

    private class UpdateCreditCardOkListener(private val onClickOk: () -> Unit) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            onClickOk()
        }
    }

    private object UpdateCreditCardCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }
    //endregion

    @JvmStatic
    fun hideProgressDialog(dialog: ProgressDialog) {
        // Pairs with showProgressDialog; the caller owns the ProgressDialog instance and passes
        // the same one to both.
        dialog.dismiss()
    }

    @JvmStatic
    fun showProgressDialog(dialog: ProgressDialog, message: String?) {
        // Non-cancelable and indeterminate, so the dialog stays until hideProgressDialog dismisses
        // it; a null message shows the spinner without text.
        dialog.setCancelable(false)
        dialog.isIndeterminate = true
        dialog.setMessage(message)
        dialog.show()
    }

    //region DatePickerDialog
    fun showDatePickerDialog(ctx: Context,
                             listener: DatePickerDialog.OnDateSetListener) {
        // Only on API 24 is the reflective subclass tried; a RuntimeException from its setup,
        // including wrapped reflection failures, leaves dialog null so the plain DatePickerDialog
        // is built below.
        var dialog: DatePickerDialog? = null
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            try {
                dialog = DatePickerDialogNougat(ctx, listener,
                        DEFAULT_YEAR, DEFAULT_MONTH, DEFAULT_DAY)
            } catch (e: RuntimeException) {
                Log.w(TAG, "Tried to create DatePickerDialogNougat but failed," +
                        " falling back to default DatePickerDialog", e)
            }

        }
        // Reached on every other API level and after a failed Nougat attempt; both paths start at
        // the DEFAULT date.
        if (dialog == null) {
            dialog = DatePickerDialog(ctx,
                    listener, DEFAULT_YEAR, DEFAULT_MONTH, DEFAULT_DAY)
        }
        dialog.show()
    }

    /**
     * Subclass whose init runs after the DatePickerDialog constructor has built its DatePicker,
     * then swaps that picker's delegate for a spinner delegate by reflection.
     */
    private class DatePickerDialogNougat(context: Context, listener: DatePickerDialog.OnDateSetListener,
                                         year: Int, month: Int, dayOfMonth: Int) : DatePickerDialog(context,
            listener, year, month, dayOfMonth) {

        init {
            // Runs after the super constructor, so mDatePicker is already set; exceptions thrown
            // here escape the constructor and reach the fallback in showDatePickerDialog.
            fixSpinner(context, listener, year, month, dayOfMonth)
        }

        private fun fixSpinner(context: Context, listener: DatePickerDialog.OnDateSetListener, year: Int, month: Int,
                               dayOfMonth: Int) {
            // Get the current date picker field
            val datePicker = getFieldValue<DatePicker>(this,
                    getField(DatePickerDialog::class.java, DatePicker::class.java,
                            "mDatePicker"))
            // Continues only when the picker field was found and read; a null picker, or a missing
            // delegate field below, returns quietly and leaves the dialog as the stock constructor
            // built it.
            if (datePicker != null) {
                // Look up the date picker's delegate field
                val datePickerDelegateClass: Class<*>
                // The delegate interface is nested in DatePicker, hence the binary name with a
                // dollar sign; a ClassNotFoundException is rethrown as RuntimeException for the
                // caller's fallback.
                try {
                    datePickerDelegateClass = Class.forName(
                            "android.widget.DatePicker\$DatePickerDelegate")
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException(e)
                }

                // Found by name, or else by its interface type; the exact type match means a field
                // declared with a subtype would not be found this way.
                val datePickerDelegate = getField(DatePicker::class.java,
                        datePickerDelegateClass, "mDelegate")
                if (datePickerDelegate == null) {
                    return
                }

                // Clears the old delegate and the views it placed in the picker before the new
                // delegate is built, so only the views the new delegate creates remain.
                setFieldValue(datePicker, datePickerDelegate, null)
                // Remove all the views
                datePicker.removeAllViews()

                val delegateClass: Class<*>
                try {
                    // Each reflective step below rethrows its checked exception as
                    // RuntimeException, which showDatePickerDialog catches to fall back.
                    delegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate")
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException(e)
                }
                // Try and get DatePickerSpinnerDelegate constructor
                val constructor: Constructor<*>
                try {
                    // Matches a constructor taking the delegating picker, a context, attributes
                    // and two int style arguments; it is not public, hence the isAccessible call
                    // before newInstance.
                    constructor = delegateClass.getDeclaredConstructor(
                            DatePicker::class.java,
                            Context::class.java,
                            AttributeSet::class.java,
                            Integer.TYPE,
                            Integer.TYPE)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                }

                // Instantiate the spinner delegate
                constructor.isAccessible = true
                val delegate: Any
                try {
                    // Passes null attributes, the platform datePickerStyle attribute and no
                    // default style resource, so the spinner delegate takes its look from the
                    // theme.
                    delegate = constructor.newInstance(datePicker,
                            context,
                            null,
                            android.R.attr.datePickerStyle,
                            0)
                } catch (e: InstantiationException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                }

                // setCalendarViewShown(false) hides the calendar pane that the spinner delegate
                // can show next to its spinners.
                val method = try {
                    delegateClass
                            .getMethod("setCalendarViewShown", java.lang.Boolean.TYPE)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                }
                // Once this call succeeds, the new delegate is written into mDelegate and
                // updateDate re-applies year, month and day, because the delegate's constructor
                // received no date.
                try {
                    method.invoke(delegate, false)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                }
                // Set the delegate
                setFieldValue(datePicker, datePickerDelegate, delegate)
                // re-set the date
                datePicker.updateDate(year, month, dayOfMonth)
            }
        }

        companion object {
            /**
             * A separate tag keeps reflection failures apart from the outer DialogUtils warning in
             * the log.
             */
            private val TAG = "DialogUtils\$DatePickerDialogNougat"

            /**
             * Reads a possibly private field after making it accessible; returns null for a null
             * object or field, or when access fails, which makes the caller skip the swap.
             */
            private fun <T : Any> getFieldValue(obj: Any?, field: Field?): T? {
                if (obj == null || field == null) {
                    return null
                }
                field.isAccessible = true
                try {
                    return field.get(obj) as T
                } catch (e: ClassCastException) {
                    Log.e(TAG, "failed to get field value", e)
                } catch (e: IllegalAccessException) {
                    Log.e(TAG, "failed to get field value", e)
                }

                return null
            }

            /**
             * Mirror of getFieldValue: does nothing for null inputs and only logs an
             * IllegalAccessException, so a failed write leaves the previous value in place.
             */
            private fun setFieldValue(obj: Any?, field: Field?, value: Any?) {
                if (obj == null || field == null) {
                    return
                }
                field.isAccessible = true
                try {
                    field.set(obj, value)
                } catch (e: IllegalAccessException) {
                    Log.e(TAG, "failed to set field value", e)
                }

            }

            /**
             * Tries the expected name first and, on NoSuchFieldException, takes the first field
             * declared on cl itself whose type equals fieldClass exactly; if mDatePicker were
             * missing, for example, the first DatePicker-typed field of DatePickerDialog is used,
             * and null is returned when neither lookup matches.
             */
            private fun getField(cl: Class<*>, fieldClass: Class<*>, expectedName: String): Field? {
                var field: Field?
                try {
                    field = cl.getDeclaredField(expectedName)
                } catch (e: NoSuchFieldException) {
                    Log.e(TAG, "failed to get field " + expectedName, e)
                    field = null
                }

                if (field == null) {
                    val fields = cl.declaredFields
                    for (f in fields) {
                        if (f.type != fieldClass) {
                            continue
                        }
                        field = f
                        break
                    }
                }
                return field
            }
        }

    }

    /**
     * Callbacks for showRateAppDialog; which carries the RATE_* sequence code of the dialog that
     * was answered, not the button index.
     */
    interface RateAppDialogListener {
        fun onPositiveClick(which: Int)
        fun onNegativeClick(which: Int)
    }

    /**
     * Stores the sequence code and ignores the framework's button index; tapping the negative
     * button of the RATE_POSITIVE_SEQUENCE dialog, for example, calls onNegativeClick(2).
     */
    private class RateAppNegativeListener(private val rateAppDialogListener: RateAppDialogListener?,
                                          private val which: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            rateAppDialogListener?.onNegativeClick(this.which)
        }
    }

    /**
     * Same pattern for the positive button; the positive button of the RATE_NEGATIVE_SEQUENCE
     * dialog calls onPositiveClick(3).
     */
    private class RateAppPositiveListener(private val rateAppDialogListener: RateAppDialogListener?,
                                          private val which: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            rateAppDialogListener?.onPositiveClick(this.which)
        }
    }

    /**
     * Three buttons map to the three QuickRenewDialogListener callbacks; being non-cancelable, the
     * dialog closes only when one of them runs.
     */
    fun showQuickRenewDialog(context: Context, listener: QuickRenewDialogListener, subscriptionMsg: String,
                             price: Int, currencyCode: String) {
        // subscriptionMsg fills the title template, and price is turned into display text by
        // PriceUtils with currencyCode before it goes into the message.
        val title = context.getString(R.string.map_overlay_new_subscription, subscriptionMsg)
        val message = context.getString(R.string.map_overlay_new_subscription_message,
                PriceUtils.getPriceStringWithDecimal(price, currencyCode))

        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.map_overlay_new_subscription_cancel_button,
                        QuickRenewCancelListener(listener))
                .setPositiveButton(R.string.map_overlay_new_subscription_ok_button,
                        QuickRenewOkListener(listener))
                .setNeutralButton(R.string.map_overlay_new_subscription_all_passes,
                        QuickRenewAllPassesListener(listener))
                .create().show()
    }

    /**
     * Each of these three listeners forwards one button to one callback and ignores which.
     */
    private class QuickRenewCancelListener(private val listener: QuickRenewDialogListener) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            listener.onQuickRenewCancel()
        }
    }

    private class QuickRenewOkListener(private val listener: QuickRenewDialogListener) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            listener.onQuickRenewConfirm()
        }
    }

    private class QuickRenewAllPassesListener(private val listener: QuickRenewDialogListener) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            listener.onQuickRenewShowAllPasses()
        }
    }

    /**
     * Same buttons and callbacks as showQuickRenewDialog; only the title differs, taking
     * expiringPassesCount as a second format argument after subscriptionMsg.
     */
    fun showQuickRenewDialogMultipleBikes(context: Context, listener: QuickRenewDialogListener, subscriptionMsg:
    String,
                                          price: Int, currencyCode: String, expiringPassesCount: Int) {
        val title = context.getString(R.string.map_overlay_new_subscription_multibike, subscriptionMsg,
                expiringPassesCount)
        val message = context.getString(R.string.map_overlay_new_subscription_message,
                PriceUtils.getPriceStringWithDecimal(price, currencyCode))
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(
                        R.string.map_overlay_new_subscription_cancel_button,
                        QuickRenewMultipleBikesCancelListener(listener))
                .setPositiveButton(
                        R.string.map_overlay_new_subscription_ok_button,
                        QuickRenewMultipleBikesOkListener(listener))
                .setNeutralButton(
                        R.string.map_overlay_new_subscription_all_passes,
                        QuickRenewMultipleBikesAllPassesListener(listener))
                .create().show()
    }

    /**
     * Same forwarding as QuickRenewCancelListener, QuickRenewOkListener and
     * QuickRenewAllPassesListener, used by the multi-bike dialog.
     */
    private class QuickRenewMultipleBikesCancelListener(private val listener: QuickRenewDialogListener) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            listener.onQuickRenewCancel()
        }
    }

    private class QuickRenewMultipleBikesOkListener(private val listener: QuickRenewDialogListener) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            listener.onQuickRenewConfirm()
        }
    }

    private class QuickRenewMultipleBikesAllPassesListener(private val listener: QuickRenewDialogListener) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            listener.onQuickRenewShowAllPasses()
        }
    }

    /**
     * value fills only the RATE_INITIAL_SEQUENCE title, whose template is parsed as HTML; the
     * other sequences ignore it, and an onDialog outside the three codes leaves title, message and
     * both labels null.
     */
    fun showRateAppDialog(context: Context, listener: RateAppDialogListener, onDialog: Int,
                          value: String = emptyString()) {

        var title: CharSequence? = null
        var message: CharSequence? = null
        var positive: String? = null
        var negative: String? = null

        when (onDialog) {
            RATE_INITIAL_SEQUENCE -> {
                title = Html.fromHtml(context.getString(R.string.rate_app_title, value))
                message = context.getString(R.string.rate_app_message)

                // The initial step labels its buttons with the AppConsts thumbs values instead of
                // string resources.
                positive = AppConsts.THUMBS_UP
                negative = AppConsts.THUMBS_DOWN
            }

            RATE_POSITIVE_SEQUENCE -> {
                title = context.getString(R.string.rate_app_liked_app_title)
                message = context.getString(R.string.rate_app_liked_app_message)

                positive = context.getString(R.string.rate_app_liked_app_yes_button)
                negative = context.getString(R.string.rate_app_liked_app_no_button)
            }

            RATE_NEGATIVE_SEQUENCE -> {
                title = context.getString(R.string.rate_app_disliked_app_title)
                message = context.getString(R.string.rate_app_disliked_app_message)

                positive = context.getString(R.string.rate_app_disliked_app_yes_button)
                negative = context.getString(R.string.rate_app_disliked_app_no_button)
            }
        }

        // onDialog is stored in both listeners so the callback can tell which step of the sequence
        // was answered; the dialog is non-cancelable, so only its buttons close it.
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, RateAppNegativeListener(listener, onDialog))
                .setPositiveButton(positive, RateAppPositiveListener(listener, onDialog))
                .create().show()
    }

    /**
     * The negative callback defaults to a no-op, so callers that only need the settings shortcut
     * can omit it.
     */
    fun showNfcDisabledDialog(context: Context,
                              onNfcDialogNegative: () -> Unit = {}) {
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.smartbike_nfc_disabled_title)
                .setMessage(R.string.smartbike_nfc_disabled_message)
                .setPositiveButton(android.R.string.yes, NfcDisabledYesListener(context))
                .setNegativeButton(android.R.string.no, NfcDisabledNoListener(onNfcDialogNegative))
                .create()
                .show()
    }

    /**
     * Yes opens the system NFC settings screen from the given context.
     */
    private class NfcDisabledYesListener(private val context: Context) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        }
    }

    private class NfcDisabledNoListener(private val onNfcDialogNegative: () -> Unit) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            onNfcDialogNegative()
        }
    }

    /**
     * Three outcomes: with description and schedule both empty it opens url in WebViewActivity
     * when url is non-empty and does nothing otherwise; with either text present it shows a custom
     * dialog.
     */
    fun showValetServiceDialog(context: Context, description: String?,
                               schedule: String?, url: String?) {
        if (description.isNullOrEmpty() && schedule.isNullOrEmpty()) {
            if (!url.isNullOrEmpty()) {
                // If neither description nor schedule is set, open the web page instead
                val msg = context.getString(R.string.alert_more_info)
                context.startActivity(WebViewActivity.newIntent(context,
                        title = msg,
                        url = url!!))
            }
        } else {
            // This branch casts context to Activity for its layoutInflater, so a non-Activity
            // context throws ClassCastException here.
            val inflater = (context as Activity).layoutInflater
            val view = inflater.inflate(R.layout.dialog_valet_service, null)
            val descriptionTextView = view.findViewById<TextView>(R.id.valet_service_description)
            val scheduleTextView = view.findViewById<TextView>(R.id.valet_service_schedule)
            val separator = view.findViewById<View>(R.id.separator)
            descriptionTextView.text = description
            scheduleTextView.text = schedule

            // The separator shows only when both texts are present; with description set and
            // schedule null, for example, it stays GONE while the schedule view holds empty text.
            var visibility = View.GONE
            if (!(description.isNullOrEmpty() || schedule.isNullOrEmpty())) {
                visibility = View.VISIBLE
            }
            separator.visibility = visibility

            val alertDialog = AlertDialog.Builder(context)
                    .setView(view)
                    .setPositiveButton(android.R.string.ok, ValetServiceOkListener)

            // The More info button is added only for a non-empty url, which then opens in
            // WebViewActivity under the More info title.
            if (!url.isNullOrEmpty()) {
                alertDialog.setNeutralButton(R.string.alert_more_info,
                        ValetServiceMoreInfoListener(context, url))
            }
            alertDialog.create().show()
        }
    }

    private object ValetServiceOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * The let skips the launch when url is null; showValetServiceDialog only passes a non-empty
     * url.
     */
    private class ValetServiceMoreInfoListener(private val context: Context, private val url: String?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            url?.let {
                context.startActivity(WebViewActivity.newIntent(context,
                        title = context.getString(R.string.alert_more_info),
                        url = it))
            }
        }
    }

    /**
     * Returns the shown dialog so the caller can dismiss it; the caller's listener receives every
     * button tap, and which tells OK apart from Learn more.
     */
    fun showSystemAlertDialog(context: Context, summary: String, description: String,
                              url: String?, listener: DialogInterface.OnClickListener): AlertDialog {


        val alertDialog = AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(summary)
                .setMessage(description)
                .setPositiveButton(android.R.string.ok, SystemAlertOkListener(listener))

        // Learn more is offered only for a non-null, non-empty url, and its label is uppercased
        // with the default locale.
        if (url != null && url.isNotEmpty()) {
            val learnMoreMessage = context.getString(R.string.learn_more_link_message).toUpperCase()
            alertDialog.setNegativeButton(learnMoreMessage,
                    SystemAlertLearnMoreListener(url, context, listener))
        }
        val dialog = alertDialog.create()
        dialog.show()
        return dialog
    }

    /**
     * Forwards OK unchanged, passing the dialog and the positive button index.
     */
    private class SystemAlertOkListener(private val listener: DialogInterface.OnClickListener) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            listener.onClick(dialog, which)
        }
    }

    /**
     * Opens the url with ACTION_VIEW first, then forwards to the caller's listener with the
     * negative button index.
     */
    private class SystemAlertLearnMoreListener(private val url: String, private val context: Context,
                                               private val listener: DialogInterface.OnClickListener) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            listener.onClick(dialog, which)
        }
    }
}
