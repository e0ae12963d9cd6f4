// Stand-in for a Google Fit session insert request (play-services-fitness is not served here).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.Session;

public class SessionInsertRequest {
    private final Session session;

    private SessionInsertRequest(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public static class Builder {
        private Session session;

        public Builder setSession(Session session) {
            this.session = session;
            return this;
        }

        /**
         * A request built without a session holds null in this stub, whereas Google Fit's builder
         * throws for a missing session.
         */
        public SessionInsertRequest build() {
            return new SessionInsertRequest(session);
        }
    }
}
