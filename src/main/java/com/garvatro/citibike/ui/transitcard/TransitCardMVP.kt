/*
 * This is the contract for the transit card screen. The presenter drives the View's display
 * methods and receives the typed number through assignTransitCard. The Model exposes the linked
 * card number, which is null when there is none.
 */
package com.garvatro.citibike.ui.transitcard

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException

interface TransitCardMVP {

    interface View : MVP.View {
        fun setTransitCardNumber(transitCardNumber: String?)

        fun showInvalidTransitCardNumber(show: Boolean)

        fun showProgress(show: Boolean)

        fun showTransitCardAssignedMessage()

        fun showAssignTransitCardError(error: PolarisException)
    }

    interface Presenter : MVP.Presenter {
        fun assignTransitCard(number: String)
    }

    interface Model : MVP.Model {
        val transitCardNumber: String?
    }
}
