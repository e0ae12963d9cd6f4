/*
 * Holds data as a JSON string and as a typed list, both empty by default.
 */
package com.garvatro.citibike.ui.map

data class GeneralDataBundle<D>(val asJson: String = "{}",
                                val asList: List<D> = emptyList())
