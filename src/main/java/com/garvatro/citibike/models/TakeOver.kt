/*
 * Serializable holder of six mutable string fields, each set after construction through its public
 * setter.
 */
package com.garvatro.citibike.models

import com.garvatro.citibike.extensions.emptyString
import java.io.Serializable

class TakeOver : Serializable {

    var name: String = ""
    var action: String = emptyString()
    var image: String = emptyString()
    var subscription_id: String = emptyString()
    var station_id: String = emptyString()
    var zone_id: String = emptyString()

}
