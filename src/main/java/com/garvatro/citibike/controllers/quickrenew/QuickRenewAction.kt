/*
 * Declares two dialog variants that share a listener, text, amount and currency code, the second
 * adding an int docksAllowed. It also declares opening the passes list with an event key and
 * showing an error.
 */
package com.garvatro.citibike.controllers.quickrenew

import com.garvatro.citibike.api.errors.PolarisException

/**
 * Screen-side callbacks the quick renew flow invokes.
 */
interface QuickRenewAction {
    fun showQuickRenewDialog(listener: QuickRenewDialogListener, subscriptionText: String, amount: Int, currencyCode: String)
    fun showQuickRenewDialogMultipleBikes(listener: QuickRenewDialogListener, subscriptionText: String, amount: Int, currencyCode: String, docksAllowed: Int)
    fun viewPasses(eventKey: String)
    fun showError(error: PolarisException)
}
