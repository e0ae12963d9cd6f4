/*
 * Connects the forgot-password view to the interactor's reset request. It keeps a nullable view
 * that is set in onCreateView and cleared in onDestroyView, so results arriving after teardown are
 * dropped. onSend puts the view into its pending state, then maps the response: successful to
 * onResetSuccess, unsuccessful to onResetFailure(false), and a stream error to
 * onResetFailure(true).
 */
package com.garvatro.citibike.ui.login.forgotPassword

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor

class ForgotPasswordPresenter (private val interactor: MotivateLayerInteractor) : ForgotPasswordMVP.Presenter {
    
    private var view: ForgotPasswordMVP.View? = null
    
    override fun onCreateView(view: MVP.View) {
        // The cast throws if the view passed in does not implement ForgotPasswordMVP.View.
        this.view = view as ForgotPasswordMVP.View
    }

    override fun onDestroyView() {
        view = null
    }

    override fun onSend(s: String?) {
        view?.requestPending()
        resetPassword(s)
    }

    override fun onTextChanged(email: CharSequence) {
        view?.onTextChanged(email)
    }
    
    private fun resetPassword (s: String?) {
        s?.let {
            interactor.resetPasswordObserver(it)
                    .subscribe({
                        if (it.isSuccessful) {
                            view?.onResetSuccess()
                        } else {
                            view?.onResetFailure(false)
                        }
                    }, {
                        view?.onResetFailure(true)
                    })
        } ?: kotlin.run {
            view?.onResetFailure(false)
        }
    }
}
