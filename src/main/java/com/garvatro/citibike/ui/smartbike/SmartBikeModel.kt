/*
 * Model whose bike number is fixed at construction and never reassigned.
 */
package com.garvatro.citibike.ui.smartbike

class SmartBikeModel : SmartBikeMVP.Model {
    override val smartBikeNumber: String = ""
}
