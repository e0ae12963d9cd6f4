/*
 * Contract for mobile-unlock entitlement and for the unlock and get-pass button checks.
 */
package com.garvatro.citibike.helpers

import com.garvatro.citibike.api.model.Member

interface RideCodesHelper {
    fun setMobileUnlockEntitlement()
    fun canShowUnlockButton(): Boolean
    fun showGetPassButton(member: Member?): Boolean
}
