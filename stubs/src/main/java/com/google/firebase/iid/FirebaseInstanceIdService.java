// Stand-in for the Firebase Instance ID service (not served here). No token server exists, so
// onTokenRefresh is never called by this stand-in.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
