/*
 * Pairs a View that shows pending, success and failure states with a Presenter that receives the
 * typed e-mail and the send request.
 */
package com.garvatro.citibike.ui.login.forgotPassword

import com.garvatro.citibike.MVP

interface ForgotPasswordMVP : MVP {
    interface View : MVP.View {
        fun requestPending()
        fun onTextChanged(email: CharSequence)
        fun onResetSuccess()
        fun onResetFailure(isNetworkFailure: Boolean)
    }

    interface Presenter : MVP.Presenter {
        fun onSend(s: String?)
        fun onTextChanged(email: CharSequence)
    }
}
