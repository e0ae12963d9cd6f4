/*
 * Contract for the take-over screen: the presenter gets the TakeOver and the button events, and
 * the view only shows an image.
 */
package com.garvatro.citibike.ui.takeover

import com.garvatro.citibike.MVP
import com.garvatro.citibike.models.TakeOver

interface TakeOverMVP : MVP {
    interface View : MVP.View {
        fun setView(imageURL: String?)
    }

    interface Presenter : MVP.Presenter {
        fun setTakeOver(takeOver: TakeOver)
        fun onContinue()
        fun onClose()
    }
}
