package com.garvatro.citibike

/**
 * Base contract that every screen's MVP interfaces extend.
 */
interface MVP {

    interface View

    interface Model

    interface Presenter {
        fun onCreateView(view: View)

        fun onDestroyView()
    }
}
