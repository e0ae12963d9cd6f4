/*
 * Holds the username, password and device id sent to log in.
 */
package com.garvatro.citibike.api.model

class MotivateLayerLoginRequest(val username: String, val password: String, val deviceId: String)
