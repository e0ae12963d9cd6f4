/*
 * Request body with one Long field, which Gson writes under the key acceptanceDateMs.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class TermsAndConditionsRequest(@SerializedName("acceptanceDateMs") val acceptanceDateMs: Long)
