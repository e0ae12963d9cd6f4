// Stand-in for mParticle start options (the mParticle SDK is not served here).
package com.mparticle;

import android.content.Context;

public class MParticleOptions {
    /**
     * Settings are stored but never read, so credentials, log level and environment change
     * nothing, unlike the SDK, which configures itself from them.
     */
    private final Builder builder;

    private MParticleOptions(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String apiKey;
        private String apiSecret;
        private MParticle.LogLevel logLevel;
        private MParticle.InstallType installType;
        private MParticle.Environment environment;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder credentials(String key, String secret) {
            apiKey = key;
            apiSecret = secret;
            return this;
        }

        public Builder logLevel(MParticle.LogLevel level) {
            logLevel = level;
            return this;
        }

        public Builder installType(MParticle.InstallType type) {
            installType = type;
            return this;
        }

        public Builder environment(MParticle.Environment environment) {
            this.environment = environment;
            return this;
        }

        public MParticleOptions build() {
            return new MParticleOptions(this);
        }
    }
}
