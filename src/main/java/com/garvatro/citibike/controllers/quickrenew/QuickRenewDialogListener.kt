/*
 * Callbacks for confirming, cancelling, or asking to see all passes.
 */
package com.garvatro.citibike.controllers.quickrenew

interface QuickRenewDialogListener {
    fun onQuickRenewConfirm()
    fun onQuickRenewCancel()
    fun onQuickRenewShowAllPasses()
}
