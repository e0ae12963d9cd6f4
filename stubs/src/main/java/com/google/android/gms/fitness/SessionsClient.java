// Stand-in for the Google Fit sessions client (play-services-fitness is not served here): the Fit
// service keeps the sessions it is given in memory.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class SessionsClient {
    /** The sessions the Fit service keeps; only tests read this. */
    public static final List<Session> sessions = new ArrayList<>();

    SessionsClient() {
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        sessions.add(request.getSession());
        return Tasks.forResult(null);
    }
}
