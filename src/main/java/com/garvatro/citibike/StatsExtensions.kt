package com.garvatro.citibike

/*
 * Receiver forms of the StatsUtilsKt helpers, in the form callers use.
 */

fun Number.metersToCalories(): Double = metersToCalories(toDouble())

fun Double.appendKiloPrefix(): String = appendKiloPrefix(this)
