// Stand-in for Firebase Performance start-up tracing (not served here): the calls do nothing.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public static void setLauncherActivityOnCreateTime(String activity) {
    }

    public static void setLauncherActivityOnStartTime(String activity) {
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
    }
}
