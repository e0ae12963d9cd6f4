// Stand-in for the mParticle SDK's event (not served here): built and dropped, nothing is sent.
package com.mparticle;

import java.util.Map;

public class MPEvent {
    private MPEvent() {}

    public static class Builder {
        public Builder(String name, MParticle.EventType type) {}

        public Builder info(Map<String, String> info) {
            return this;
        }

        public MPEvent build() {
            return new MPEvent();
        }
    }
}
