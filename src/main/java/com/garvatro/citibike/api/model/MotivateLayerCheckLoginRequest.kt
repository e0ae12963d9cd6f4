/*
 * Carries a member id and a device id for a login check.
 */
package com.garvatro.citibike.api.model

class MotivateLayerCheckLoginRequest(val memberId: String, val deviceId: String)
