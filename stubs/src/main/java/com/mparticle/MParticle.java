// Stand-in for the mParticle SDK (not served here): start keeps the options; nothing is sent.
package com.mparticle;

public class MParticle {
    private static MParticle instance;

    private final MParticleOptions options;

    private MParticle(MParticleOptions options) {
        this.options = options;
    }

    public static synchronized void start(MParticleOptions options) {
        if (instance == null) instance = new MParticle(options);
    }

    /** Null until start. */
    public static MParticle getInstance() {
        return instance;
    }

    public void logEvent(MPEvent event) {}

    public void logScreen(String screenName, java.util.Map<String, String> attributes) {}

    public void setUserIdentity(String id, IdentityType type) {}

    public void logout() {}

    public enum EventType { Navigation, UserPreference, Search, Other, Transaction }

    public enum IdentityType { CustomerId }

    public enum LogLevel { NONE, ERROR, WARNING, DEBUG, VERBOSE, INFO }

    public enum InstallType { AutoDetect, KnownInstall, KnownUpgrade }

    public enum Environment { AutoDetect, Development, Production }
}
