// Stand-in for Firebase Sessions' SessionEvent (Firebase is not served): the event's type (a) and
// the session it belongs to (b).
package com.google.firebase.sessions;

public final class SessionEvent {
    public enum EventType { SESSION_START }

    public final EventType a;
    public final String b;

    public SessionEvent(EventType a, String b) {
        this.a = a;
        this.b = b;
    }
}
