package com.garvatro.citibike

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner for the app's tests. ButterKnife ignores clicks until a runnable it posts
 * runs again; Robolectric drops that runnable at the end of a test, so each test starts with
 * clicks enabled.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        super.beforeTest(sandbox, method, bootstrappedMethod)
        sandbox.bootstrappedClass<Any>(butterknife.internal.DebouncingOnClickListener::class.java)
            .getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }
}
