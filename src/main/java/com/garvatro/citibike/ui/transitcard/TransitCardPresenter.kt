/*
 * On attach, the presenter shows the model's number. assignTransitCard validates the input, calls
 * interactor.associateTransitCard and reports the outcome to the view. The CompositeSubscription
 * also serves as an in-flight flag: it is non-empty while a request runs, and both callbacks clear
 * it. onDestroyView nulls the view, so callbacks that arrive later return without acting.
 */
package com.garvatro.citibike.ui.transitcard

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.Empty
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class TransitCardPresenter(val model: TransitCardMVP.Model, val interactor: MotivateLayerInteractor) : TransitCardMVP.Presenter {

    var view: TransitCardMVP.View? = null
    val subscription = CompositeSubscription()

    override fun onCreateView(view: MVP.View) {
        this.view = (view as TransitCardMVP.View)

        this.view?.setTransitCardNumber(model.transitCardNumber)
    }

    override fun onDestroyView() {
        view = null
        subscription.clear()
    }

    override fun assignTransitCard(number: String) {
        // Repeated submissions are dropped while a request is pending, for example a second Done
        // press before any reply.
        if(subscription.hasSubscriptions()){
            return
        }

        // The number must be exactly ten characters, all digits. "0123456789" passes; "012345678"
        // and "01234-6789" show the error.
        if (number.length != 10 || number.filter { !Character.isDigit(it) }.any()) {
            view?.showInvalidTransitCardNumber(true)
            return
        }


        view?.showInvalidTransitCardNumber(false)
        view?.showProgress(true)

        subscription.add(interactor.associateTransitCard(number).subscribe(
                object : Action1<Empty> {
                    override fun call(t: Empty?) {
                        if (view == null) {
                            return
                        }

                        subscription.clear()

                        view?.showProgress(false)
                        view?.showTransitCardAssignedMessage()
                        // The number is reloaded from the model instead of reusing the typed
                        // value, so the screen shows whatever MemberData now holds.
                        view?.setTransitCardNumber(model.transitCardNumber)
                    }
                },
                object : Action1<Throwable> {
                    override fun call(t: Throwable?) {
                        if (view == null) {
                            return
                        }

                        subscription.clear()

                        view?.showProgress(false)
                        // The throwable is converted to a PolarisException before it reaches the
                        // view.
                        view?.showAssignTransitCardError(PolarisException.asPolarisException(t!!))
                    }
                }
        ))
    }
}
