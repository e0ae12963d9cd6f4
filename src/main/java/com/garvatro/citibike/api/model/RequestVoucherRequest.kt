/*
 * Holds the login sent when requesting a voucher, under JSON key login.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class RequestVoucherRequest(

        @SerializedName("login")
        var login: String
)
