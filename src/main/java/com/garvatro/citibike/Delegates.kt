/*
 * Creates a nullable read-write property delegate, a ThreadSafeMutableLazy, from supplier.
 */
package com.garvatro.citibike

import kotlin.properties.ReadWriteProperty

fun <T> threadSafeMutableLazy(supplier: () -> T): ReadWriteProperty<Any, T?> = ThreadSafeMutableLazy(supplier)
