// Stand-in for Firebase Sessions' SessionEvents (Firebase is not served): the event encoder (b),
// which writes an event as JSON.
package com.google.firebase.sessions;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEvents {
    public static final SessionEvents a = new SessionEvents();
    public static final Encoder b = new Encoder();

    public static final class Encoder {
        public String a(SessionEvent event) {
            try {
                return new JSONObject().put("eventType", event.a.name()).put("sessionId", event.b).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
