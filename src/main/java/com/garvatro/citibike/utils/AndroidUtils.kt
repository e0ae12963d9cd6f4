/*
 * Starts Android intents for support and store actions (dialing the customer-service number,
 * opening the app's store page, composing an email) and clears local app data: a directory's
 * contents, shared preferences and databases. Each intent method handles a missing handler app
 * differently: a log line for dialing, a toast for the store, a silent skip for email. Directory
 * clearing can run on an RxJava io thread, with its duration logged.
 */
package com.garvatro.citibike.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import java.io.File
import java.util.concurrent.TimeUnit
import rx.Completable
import rx.schedulers.Schedulers

object AndroidUtils {

    val TAG = "AndroidUtils"

    /**
     * Opens the dialer prefilled instead of placing the call, so no call permission is involved;
     * if no activity handles the intent, the failure is only logged.
     */
    fun callCustomerService(ctx: Context) {
        val tel = ctx.getString(R.string.customer_service_telephone)
        try {
            ctx.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(tel)))
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "unable to dial customer service: " + tel)
        }

    }

    fun launchMarket(ctx: Context) {
        val uri = Uri.parse("market://details?id=" + ctx.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

        try {
            ctx.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(ctx, " unable to find market app", Toast.LENGTH_LONG).show()
        }

    }

    fun composeEmail(ctx: Context, addresse: String, subject: String?) {
        val emails = arrayOf(addresse)
        val emailIntent = Intent(Intent.ACTION_SENDTO)

        emailIntent.data = Uri.parse("mailto:") // only email apps should handle this
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails)
        if (subject != null) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        // Checking for a resolving activity first means that on a device with no email app this
        // call does nothing instead of throwing.
        if (emailIntent.resolveActivity(ctx.packageManager) != null) {
            ctx.startActivity(emailIntent)
        }
    }

    /**
     * Returns at once; the deletion runs on the io scheduler, and either its elapsed time in
     * milliseconds (measured from this call) or the error is logged.
     */
    fun emptyDirectoryInBackground(dir: File) {
        val startTime = System.nanoTime()
        Log.d(PolarisApplication.TAG, "Emptying directory " + dir + " ...")
        Completable.fromAction({ emptyDirectory(dir) })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    val endTime = System.nanoTime()
                    val duration = endTime - startTime
                    val durationMs = TimeUnit.NANOSECONDS.toMillis(duration)
                    Log.d(PolarisApplication.TAG, "Emptied directory " + dir + " in " + durationMs + " millis")
                },
                        ({ e ->
                            Log.e(PolarisApplication.TAG, "Failed to empty directory " + dir, e)
                        }))
    }

    fun emptyDirectory(dir: File) {
        // walkBottomUp yields children before their parent, so each subdirectory is already
        // emptied when its delete is tried; dir itself is kept.
        dir.walkBottomUp().forEach {
            if (it != dir) {
                it.delete()
            }
        }
    }

    fun deletePreferences(ctx: Context, preferencesName: String) {
        val prefs = ctx.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // apply writes asynchronously, so the cleared state may not be on disk yet when this
        // returns.
        prefs.edit().clear().apply()
    }

    fun deleteDatabase(ctx: Context, databaseName: String) {
        ctx.deleteDatabase(databaseName)
    }
}
