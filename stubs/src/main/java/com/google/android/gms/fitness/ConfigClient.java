// Stand-in for the Google Fit config client (play-services-fitness is not served here): disabling
// Fit for the app succeeds and is kept in memory; the sessions already recorded stay.
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    /** Whether the app has disabled Fit; only tests read this. */
    public static boolean disabled;

    ConfigClient() {
    }

    public Task<Void> disableFit() {
        disabled = true;
        return Tasks.forResult(null);
    }
}
