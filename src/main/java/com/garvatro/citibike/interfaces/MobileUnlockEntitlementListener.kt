/*
 * Result callback: onSuccess carries whether the user is entitled, onFailure carries nothing.
 */
package com.garvatro.citibike.interfaces

interface MobileUnlockEntitlementListener {
    fun onSuccess(entitled: Boolean)
    fun onFailure()
}
