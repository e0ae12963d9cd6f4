/*
 * Wraps fetched key-values, substituting a new empty KeyValues when null.
 */
package com.garvatro.citibike.models

import com.garvatro.citibike.api.model.config.KeyValues

class Config(values: KeyValues?){

    val keyValues = values ?: KeyValues()
}
