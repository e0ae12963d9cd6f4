// Stand-in for the mParticle SDK's event (not served here): keeps its name, type and info.
package com.mparticle;

import java.util.Map;

public class MPEvent {
    private final String name;
    private final MParticle.EventType type;
    private final Map<String, String> info;

    private MPEvent(Builder builder) {
        name = builder.name;
        type = builder.type;
        info = builder.info;
    }

    @Override
    public String toString() {
        return name + " " + type + " " + info;
    }

    public static class Builder {
        private final String name;
        private final MParticle.EventType type;
        private Map<String, String> info;

        public Builder(String name, MParticle.EventType type) {
            this.name = name;
            this.type = type;
        }

        public Builder info(Map<String, String> info) {
            this.info = info;
            return this;
        }

        public MPEvent build() {
            return new MPEvent(this);
        }
    }
}
