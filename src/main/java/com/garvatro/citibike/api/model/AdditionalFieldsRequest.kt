/*
 * Request body that wraps a list of AdditionalField under the additionalFields key.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class AdditionalFieldsRequest(
    @SerializedName("additionalFields")
    val additionalFields: List<AdditionalField>?
)
