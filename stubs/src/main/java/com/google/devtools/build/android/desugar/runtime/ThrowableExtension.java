// Stand-in for the Android desugar runtime's ThrowableExtension, which the Android build's desugarer
// puts into compiled code: here the JVM's own Throwable does the work.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {}

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
