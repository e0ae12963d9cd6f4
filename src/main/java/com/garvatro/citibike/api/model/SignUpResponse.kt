/*
 * Fieldless response type, so Gson keeps nothing from the reply body.
 */
package com.garvatro.citibike.api.model

class SignUpResponse
