package com.garvatro.citibike.controllers.quickrenew

interface QuickRenewDialogListener {
    fun onQuickRenewDialogPositive()
    fun onQuickRenewDialogNegative()
    fun onQuickRenewDialogNeutral()
}
