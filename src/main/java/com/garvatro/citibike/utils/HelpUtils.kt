/*
 * Starts support contact flows: a dialer with the customer-service number, and an email to the
 * support address prefilled with device and version details from DeviceInformationUtils.
 */
package com.garvatro.citibike.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garvatro.citibike.R

object HelpUtils {

    @JvmStatic
    fun startHelpCall(context: Context) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(context.getString(R.string.customer_service_telephone))
        context.startActivity(intent)
    }

    @JvmStatic
    fun startHelpEmail(context: Context) {
        val appName = context.getString(R.string.app_label)
        // trimMargin strips each line up to its leading bar, giving four flush-left label and
        // value lines.
        val content = """
            |Device Model: ${DeviceInformationUtils.getDeviceModel()}
            |$appName App Version: ${DeviceInformationUtils.getVersion(context)}
            |Android Version: ${DeviceInformationUtils.getAndroidSDKVersion()}
            |Google Version: ${DeviceInformationUtils.getGooglePlayServiceVersion(context)}
            """.trimMargin()

        val recipient = context.getString(R.string.customer_service_email)

        val intent = Intent(android.content.Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        // The message/rfc822 type limits the chooser to apps that accept email messages.
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_TEXT, content)

        context.startActivity(intent)
    }
}
