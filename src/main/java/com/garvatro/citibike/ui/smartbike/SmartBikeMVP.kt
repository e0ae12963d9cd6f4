/*
 * Groups the model, presenter and view contracts of the smart bike screen, each extending its
 * generic MVP base. The activity calls rentFlexBike with the entered number. The presenter answers
 * through the view methods for progress, errors, alerts, timeout and success.
 */
package com.garvatro.citibike.ui.smartbike

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException

interface SmartBikeMVP {

    //<editor-fold desc="Model">
    interface Model : MVP.Model {
        val smartBikeNumber : String
    }
    //</editor-fold>

    //<editor-fold desc="Presenter">
    interface Presenter : MVP.Presenter {
        fun rentFlexBike(bikeNumber: String)
    }
    //</editor-fold>

    //<editor-fold desc="ViewInterface">
    interface View : MVP.View {
        fun showProgress(show: Boolean)
        fun showError(exception: PolarisException)
        fun showDocklessAlert(messageId: Int, price: String)
        fun showSuccessMessage()
        fun showSmartBikeUnlockTimeout()
    }
    //</editor-fold>

}
