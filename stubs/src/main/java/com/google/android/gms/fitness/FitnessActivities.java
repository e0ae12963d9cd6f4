// Stand-in for the Google Fit activity names (play-services-fitness is not served here).
package com.google.android.gms.fitness;

public class FitnessActivities {
    public static final String BIKING = "biking";
}
