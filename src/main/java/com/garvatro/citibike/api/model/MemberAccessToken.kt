/*
 * A Gson-mapped access token.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class MemberAccessToken {
    @SerializedName("access_token")
    var accessToken: String? = null

    /**
     * Both expiry fields are nullable strings, so callers must parse them before comparing times.
     */
    @SerializedName("expires_on")
    var expiresOn: String? = null

    @SerializedName("expiresOnMs")
    var expiresOnMs: String? = null
}
