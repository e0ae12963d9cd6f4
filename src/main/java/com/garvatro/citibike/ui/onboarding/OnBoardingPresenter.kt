/*
 * Keeps a nullable view between onCreateView and onDestroyView, forwarding onDismiss to it and
 * ignoring dismissals while detached.
 */
package com.garvatro.citibike.ui.onboarding

import com.garvatro.citibike.MVP

class OnBoardingPresenter : OnBoardingMVP.Presenter {

    private var view: OnBoardingMVP.View? = null

    override fun onCreateView(view: MVP.View) {
        this.view = view as OnBoardingMVP.View
    }

    override fun onDestroyView() {
        this.view = null
    }

    override fun onDismiss() {
        view?.dismiss()
    }
}
