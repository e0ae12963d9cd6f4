// Stand-in for the Google Fit client entry point (play-services-fitness is not served here).
package com.google.android.gms.fitness;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {
    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient();
    }

    public static ConfigClient getConfigClient(Activity activity, GoogleSignInAccount account) {
        return new ConfigClient();
    }
}
