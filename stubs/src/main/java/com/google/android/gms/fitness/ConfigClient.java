// Stand-in for the Google Fit config client (play-services-fitness is not served here): disabling
// Fit for the app removes the sessions it recorded.
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    ConfigClient() {
    }

    public Task<Void> disableFit() {
        SessionsClient.sessions.clear();
        return Tasks.forResult(null);
    }
}
