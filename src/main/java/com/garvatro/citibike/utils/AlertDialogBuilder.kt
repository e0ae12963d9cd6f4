/*
 * Collects dialog settings through chained setters that return the same instance, then builds and
 * shows an AlertDialog styled with DialogTheme. Title, message and cancelable go straight into the
 * platform builder. Button texts and the positive handler are held in fields and applied only in
 * show. Several helpers install a positive handler that finishes the activity, some after setting
 * RESULT_OK or starting another activity. DialogOverlay is a separate dialog that shows a title
 * and body on a transparent window and closes from its close button.
 */
package com.garvatro.citibike.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.NonNull
import android.support.annotation.StringRes
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.R

/**
 * Wraps the logic around constructing AlertDialogs and handling button clicks + intents.
 */
class AlertDialogBuilder private constructor(private var activity: Activity) {

    private val builder = AlertDialog.Builder(activity, R.style.DialogTheme)
    /**
     * Defaults to the platform OK text, so show always adds a positive button.
     */
    private var positiveBtnText: String = activity.getString(android.R.string.ok)
    /**
     * Each positive-handler setter replaces the previous handler, so only the last one runs. While
     * it is null, the positive button only closes the dialog.
     */
    private var positiveBtnHandler: (() -> Unit)? = null
    private var negativeBtnText: String? = null

    companion object {
        /**
         * JvmStatic lets Java callers call with directly on the class.
         */
        @JvmStatic
        fun with(activity: Activity) = AlertDialogBuilder(activity)
    }

    fun setTitle(@StringRes titleResId: Int): AlertDialogBuilder {
        builder.setTitle(titleResId)
        return this
    }

    fun setTitle(text: String): AlertDialogBuilder {
        builder.setTitle(text)
        return this
    }

    fun setMessage(@StringRes msgResId: Int): AlertDialogBuilder {
        builder.setMessage(msgResId)
        return this
    }

    fun setMessage(text: String): AlertDialogBuilder {
        builder.setMessage(text)
        return this
    }

    fun setPositiveBtnText(@StringRes text: Int): AlertDialogBuilder {
        positiveBtnText = builder.context.getString(text)
        return this
    }

    fun setPositiveBtnText(@NonNull text: String): AlertDialogBuilder {
        positiveBtnText = text
        return this
    }

    fun setPositiveBtnHandler(handler: () -> Unit): AlertDialogBuilder {
        positiveBtnHandler = handler
        return this
    }

    fun setPositiveBtnFinishActivity(): AlertDialogBuilder {
        positiveBtnHandler = { activity.finish() }
        return this
    }

    fun setPositiveBtnFinishActivityOk(): AlertDialogBuilder {
        positiveBtnHandler = { activity.setResult(Activity.RESULT_OK); activity.finish() }
        return this
    }

    fun setPositiveBtnStartActivityFinishActivity(intent: Intent): AlertDialogBuilder {
        positiveBtnHandler = { activity.startActivity(intent); activity.finish() }
        return this
    }

    fun setPositiveBtnStartActivityFinishActivityAffinity(intent: Intent): AlertDialogBuilder {
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity.
        positiveBtnHandler = { activity.startActivity(intent); activity.finishAffinity() }
        return this
    }

    fun setNegativeBtnText(@StringRes stringId: Int): AlertDialogBuilder {
        negativeBtnText = builder.context.getString(stringId)
        return this
    }

    fun setNegativeBtnText(@NonNull text: String): AlertDialogBuilder {
        negativeBtnText = text
        return this
    }

    fun setCancelable(value: Boolean): AlertDialogBuilder {
        builder.setCancelable(value)
        return this
    }

    fun show() {
        // For a finishing activity nothing is shown, and the buttons are never applied to the
        // builder.
        if (activity.isFinishing) return
        builder.setPositiveButton(positiveBtnText, { _, _ -> positiveBtnHandler?.invoke() })
        negativeBtnText?.run {
            // The negative button has no handler and only dismisses the dialog.
            builder.setNegativeButton(negativeBtnText, { _, _ -> })
        }
        builder.show()
    }

    class DialogOverlay(context: Context, private val title: String?, private val body: String?) : Dialog(context) {
        @BindView(R.id.title_text) lateinit var titleTextView: TextView
        @BindView(R.id.body_text) lateinit var bodyTextView: TextView

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.dialog_overlay)
            // Binding must come after setContentView, because the binder searches the window's
            // decor view.
            ButterKnife.bind(this)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // A null title or body leaves that text view empty.
            titleTextView.text = title
            bodyTextView.text = body
        }

        @OnClick(R.id.close_fab)
        fun closeAlert() {
            dismiss()
        }
    }
}
