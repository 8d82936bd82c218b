// Stand-in for Firebase Sessions' EventGDTLogger (Firebase is not served): the logger that hands
// session events to the transport; b is its log tag's id.
package com.google.firebase.sessions;

public final class EventGDTLogger {
    public static int b;
}
