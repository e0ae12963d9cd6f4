package com.garvatro.citibike

import android.os.Bundle
import android.support.v4.app.Fragment
import java.util.HashMap

/**
 * Allows data to be transferred between views or different instances of activities, surpassing
 * device rotation.
 */

class StateMngFragment : Fragment() {
    private val mData = HashMap<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained, so mData survives configuration changes such as rotation while the host
        // activity is recreated.
        retainInstance = true
    }

    fun put(key: String, obj: Any?) {
        // Null is stored as a plain placeholder object, so a stored null never reads back as null.
        mData.put(key, obj ?: Any())
    }
    fun put(obj: Any) {
        val key = obj::class.java.name
        put(key, obj)
    }

    fun<T : Any> get(key: String): T {
        return mData.get(key) as (T)
    }
}
