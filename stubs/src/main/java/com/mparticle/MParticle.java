// Stand-in for the mParticle SDK (not served here): start keeps the options; the screens, events
// and user identities it is given are kept in memory, and nothing is sent.
package com.mparticle;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class MParticle {
    private static MParticle instance;

    private final MParticleOptions options;
    /** Screens ("screen NAME {ATTRIBUTES}") and events ("event NAME TYPE {INFO}") in order; only tests
     *  read this and the identities. */
    public final List<String> logged = new ArrayList<>();
    public final Map<IdentityType, String> identities = new EnumMap<>(IdentityType.class);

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

    public synchronized void logEvent(MPEvent event) {
        logged.add("event " + event);
    }

    public synchronized void logScreen(String screenName, Map<String, String> attributes) {
        logged.add("screen " + screenName + " " + attributes);
    }

    public synchronized void setUserIdentity(String id, IdentityType type) {
        identities.put(type, id);
    }

    public synchronized void logout() {
        identities.clear();
    }

    public enum EventType { Navigation, UserPreference, Search, Other, Transaction }

    public enum IdentityType { CustomerId }

    public enum LogLevel { NONE, ERROR, WARNING, DEBUG, VERBOSE, INFO }

    public enum InstallType { AutoDetect, KnownInstall, KnownUpgrade }

    public enum Environment { AutoDetect, Development, Production }
}
