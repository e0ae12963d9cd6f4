package com.garvatro.citibike

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner for the app's tests. ButterKnife ignores clicks until a runnable it posts
 * runs again; Robolectric drops that runnable at the end of a test, so each test starts with
 * clicks enabled. Play services keeps its API manager and binding supervisor, and mParticle its started
 * instance, in statics bound to the first test's application; each test starts without them, as a new
 * app process would.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        super.beforeTest(sandbox, method, bootstrappedMethod)
        sandbox.bootstrappedClass<Any>(butterknife.internal.DebouncingOnClickListener::class.java)
            .getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        for ((name, field) in listOf("com.google.android.gms.common.api.internal.GoogleApiManager" to "zzjo",
                "com.google.android.gms.common.internal.GmsClientSupervisor" to "zztn", "com.mparticle.MParticle" to "instance"))
            sandbox.bootstrappedClass<Any>(Class.forName(name)).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
}
