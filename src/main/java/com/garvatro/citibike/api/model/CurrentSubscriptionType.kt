/*
 * JSON shape of a subscription type: an id, a name, and a Configuration object from the
 * selectproduct package.
 */
package com.garvatro.citibike.api.model

import com.garvatro.citibike.ui.registration.selectproduct.Configuration
import com.google.gson.annotations.SerializedName

class CurrentSubscriptionType {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("configuration")
    var configuration: Configuration? = null
}
