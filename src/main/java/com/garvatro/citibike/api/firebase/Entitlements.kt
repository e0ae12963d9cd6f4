/*
 * Mutable holder of three boolean flags, each false until set.
 */
package com.garvatro.citibike.api.firebase

class Entitlements {

    var mobileUnlock: Boolean = false
    var hiddenFeatures: Boolean = false

    var skipCheckLogin: Boolean = false
}
