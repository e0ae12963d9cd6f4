/*
 * Supplies the current time as a Long through an interface, so the source can be substituted.
 */
package com.garvatro.citibike.interfaces

interface TimeProvider {
    fun now(): Long
}
