/*
 * Process-wide mutable flag kept in a singleton object; false until something sets it.
 */
package com.garvatro.citibike.tools

object Tester {
    var isTesting: Boolean = false
}
