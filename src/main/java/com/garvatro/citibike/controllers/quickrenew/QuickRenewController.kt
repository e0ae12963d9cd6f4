package com.garvatro.citibike.controllers.quickrenew

import com.garvatro.citibike.api.model.Member
import rx.Observable

interface QuickRenewController {
    /**
     * Supplies the QuickRenewAction that later renewals report through.
     */
    fun init(action: QuickRenewAction)
    fun renew(): Observable<Member>
    fun purchaseQuickRenew(confirmed: Boolean)
    fun clearSubscriptions()
}
