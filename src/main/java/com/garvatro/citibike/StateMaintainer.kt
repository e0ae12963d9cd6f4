/*
 * Keeps a retained StateMngFragment, looked up by tag in a weakly held FragmentManager, so values
 * stored with put outlive activity recreation and can be read back with get. Until a fragment is
 * found or added by isFirstTimeIn, put does nothing and get returns null.
 */
package com.garvatro.citibike

import android.support.v4.app.FragmentManager
import com.garvatro.citibike.extensions.emptyString
import java.lang.ref.WeakReference

class StateMaintainer(fm: FragmentManager, private val tag: String) {
    private val fragmentReference: WeakReference<FragmentManager> by lazy { WeakReference(fm) }
    private var fragment: StateMngFragment? = fragmentReference.get()?.findFragmentByTag(tag) as StateMngFragment?

    fun isFirstTimeIn(): Boolean {
        if (fragment == null) {
            fragment = StateMngFragment()
            // If the manager has been collected, no fragment is added and false is returned.
            fragmentReference.get()?.beginTransaction()?.add(fragment!!, tag)?.commit() ?: return false
            return true
        } else return true
    }

    fun put(key: String, obj: Any?) {
        fragment?.put(key, obj)
    }
    fun put(obj: Any?) {
        // A null object is stored under the key from emptyString().
        val key = obj?.javaClass?.name ?: emptyString()
        put(key, obj)
    }
    fun <T : Any> get(key: String): T? = fragment?.get(key)
}
