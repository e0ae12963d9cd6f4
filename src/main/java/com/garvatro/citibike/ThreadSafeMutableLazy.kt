/*
 * Property delegate that runs supplier on the first read and then returns the stored value. A
 * write stores the value and marks it supplied, so supplier is not called after that.
 */
package com.garvatro.citibike

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ThreadSafeMutableLazy<T>(val supplier: () -> T) : ReadWriteProperty<Any?, T> {

    @Volatile
    private var supplied: Boolean = false

    @Volatile
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!supplied) {
            synchronized(this) {
                // Checking again inside the lock stops two threads that both saw false from each
                // running supplier.
                if (!supplied) {
                    value = supplier()
                    supplied = true
                }
            }
        }

        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        this.supplied = true
    }
}
