/*
 * Supplies the current wall-clock time as milliseconds since the epoch.
 */
package com.garvatro.citibike.data.providers

import com.garvatro.citibike.interfaces.TimeProvider

class TimeProviderImpl : TimeProvider {
    override fun now(): Long = System.currentTimeMillis()
}
