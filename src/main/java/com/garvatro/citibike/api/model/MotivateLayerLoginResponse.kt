/*
 * Holds a login reply whose three fields are nullable and default to null, so a key missing from
 * the JSON stays null.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

data class MotivateLayerLoginResponse(
        @SerializedName(FIREBASE_TOKEN) val firebaseToken: String? = null,
        @SerializedName(MEMBER_ACCESS_TOKEN) val memberAccessToken: MemberAccessToken? = null,
        @SerializedName(MEMBER) val member: Member? = null
) {
    companion object {
        private const val FIREBASE_TOKEN = "firebaseToken"
        private const val MEMBER_ACCESS_TOKEN = "memberAccessToken"
        private const val MEMBER = "member"
    }
}
