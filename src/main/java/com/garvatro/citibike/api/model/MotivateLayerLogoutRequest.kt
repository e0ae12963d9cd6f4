/*
 * Holds a member's access token, member id and device id for logout.
 */
package com.garvatro.citibike.api.model

class MotivateLayerLogoutRequest(val memberAccessToken: String, val memberId: String, private val deviceId: String)
