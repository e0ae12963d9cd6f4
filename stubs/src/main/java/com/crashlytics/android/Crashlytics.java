// Stand-in for Crashlytics (not served here): no reports are sent; see CrashlyticsCore.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {
    private static Crashlytics fallback;

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static synchronized Crashlytics getInstance() {
        Crashlytics kit = Fabric.getKit(Crashlytics.class);
        if (kit != null) return kit;
        // With no kit registered, this stub makes its own instance, where Crashlytics throws
        // IllegalStateException until Fabric.with has run.
        if (fallback == null) fallback = new Crashlytics();
        return fallback;
    }

    public static void setUserName(String name) {
        getInstance().core.setUserName(name);
    }

    public static void setUserIdentifier(String identifier) {
        getInstance().core.setUserIdentifier(identifier);
    }
}
