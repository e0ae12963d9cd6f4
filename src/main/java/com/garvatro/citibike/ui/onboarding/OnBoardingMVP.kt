/*
 * Contract pairing a view that can dismiss itself with a presenter that is notified on dismissal.
 */
package com.garvatro.citibike.ui.onboarding

import com.garvatro.citibike.MVP

interface OnBoardingMVP : MVP {
    interface View : MVP.View {
        fun dismiss()
    }

    interface Presenter : MVP.Presenter {
        fun onDismiss()
    }
}
