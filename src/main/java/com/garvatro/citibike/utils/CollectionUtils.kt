/*
 * Null-tolerant helpers: first element or null, null collections swapped for empty ones, and a
 * combined null-or-empty check.
 */
package com.garvatro.citibike.utils

object CollectionUtils {

    /**
     * Returns null both for a null list and for an empty one, so a null result can also come from
     * a list whose first element is null.
     */
    fun <T> maybeFirst(list: List<T>?): T? {
        if (list == null || list.isEmpty()) {
            return null
        } else {
            return list[0]
        }
    }

    fun <T> maybeFirst(os: Array<T>?): T? {
        if (os == null || os.isEmpty()) {
            return null
        } else {
            return os[0]
        }
    }

    fun <T> nullToEmptyCollection(c: Collection<T>?): Collection<T> {
        return c ?: emptyList()
    }

    fun <T> nullToEmptyList(c: List<T>?): List<T> {
        return c ?: emptyList()
    }

    fun <K, V> nullToEmptyMap(m: Map<K, V>?): Map<K, V> {
        return m ?: emptyMap()
    }

    fun <T> nullToEmptySet(s: Set<T>?): Set<T> {
        return s ?: emptySet()
    }

    fun <T> isNullOrEmptyCollection(collection: Collection<T>?): Boolean {
        return collection == null || collection.isEmpty()
    }
}
