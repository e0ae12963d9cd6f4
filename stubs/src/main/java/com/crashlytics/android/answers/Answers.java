// Stand-in for Fabric Answers (not served here): a kit that sends nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit<Boolean> {
    private static Answers fallback;

    public static synchronized Answers getInstance() {
        Answers kit = Fabric.getKit(Answers.class);
        if (kit != null) return kit;
        if (fallback == null) fallback = new Answers();
        return fallback;
    }
}
