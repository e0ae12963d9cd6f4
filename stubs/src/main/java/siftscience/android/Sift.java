// Stand-in for the Sift device-fingerprint SDK (not served here): keeps the config and user id in
// memory between open and close; collect/save/upload send nothing.
package siftscience.android;

import android.content.Context;

public class Sift {
    private static Sift instance;

    private final Config config;
    private String userId;

    private Sift(Config config) {
        this.config = config;
    }

    public static synchronized void open(Context context, Config config) {
        if (instance == null) instance = new Sift(config);
    }

    public static synchronized Sift get() {
        return instance;
    }

    public static void collect() {
    }

    public static synchronized void close() {
        instance = null;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void upload(boolean force) {
    }

    public void save() {
    }

    public static class Config {
        private final String accountId;
        private final String beaconKey;

        private Config(Builder builder) {
            accountId = builder.accountId;
            beaconKey = builder.beaconKey;
        }

        public static class Builder {
            private String accountId;
            private String beaconKey;

            public Builder withAccountId(String accountId) {
                this.accountId = accountId;
                return this;
            }

            public Builder withBeaconKey(String beaconKey) {
                this.beaconKey = beaconKey;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
