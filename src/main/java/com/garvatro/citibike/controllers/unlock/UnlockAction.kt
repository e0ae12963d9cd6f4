package com.garvatro.citibike.controllers.unlock

import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.models.MapLocation
import rx.Observable

/**
 * Screen-side callbacks the unlock flow invokes to show results and prompts.
 */
interface UnlockAction {
    fun showRentBikeWithCode(location: MapLocation?, bikeId: String?)
    fun showRegistrationTerms(): Observable<Boolean>
    fun showSmartBikeUnlockSuccess()
    fun showRentSmartBikeWithNumber()
    fun showRentSmartBikeWithNfc()
    fun showSmartBikeUnlockTimeout()
    fun showOnlyAccountHolderCanQuickRenew()
    fun showMembershipIsExpiredButCannotPurchase()
    fun showError(error: PolarisException)
    fun showGenericError()
    fun rentalDenied()
    /**
     * The returned Observable may itself be null.
     */
    fun renew(): Observable<Member?>?
    fun viewPasses(position: String?)
}
