// Stand-in for Fabric (not served here): keeps the kits it was given, in memory.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Fabric {
    private static Fabric instance;

    private final List<Kit<?>> kits = new ArrayList<>();

    public static synchronized Fabric with(Context context, Kit<?>... kits) {
        if (instance == null) instance = new Fabric();
        for (Kit<?> kit : kits) instance.kits.add(kit);
        return instance;
    }

    public static synchronized <T extends Kit<?>> T getKit(Class<T> type) {
        // Gives null before with, where Fabric throws IllegalStateException instead.
        if (instance == null) return null;
        for (Kit<?> kit : instance.kits) {
            if (type.isInstance(kit)) return type.cast(kit);
        }
        return null;
    }
}
