// Stand-in for a Google Fit session (play-services-fitness is not served here).
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class Session {
    private final String name;
    private final String identifier;
    private final String activity;
    private final long startTimeMillis;
    private final long endTimeMillis;

    private Session(Builder builder) {
        name = builder.name;
        identifier = builder.identifier;
        activity = builder.activity;
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
    }

    /** What the session was given (only tests read it): name, identifier, activity, start-end in ms. */
    @Override
    public String toString() {
        return name + ", " + identifier + ", " + activity + ", " + startTimeMillis + "-" + endTimeMillis;
    }

    public static class Builder {
        private String name;
        private String identifier;
        private String activity;
        private long startTimeMillis;
        private long endTimeMillis;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            startTimeMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            endTimeMillis = unit.toMillis(time);
            return this;
        }

        /**
         * This stub builds with no checks; Google Fit's Session.Builder throws
         * IllegalStateException when no start time was set.
         */
        public Session build() {
            return new Session(this);
        }
    }
}
