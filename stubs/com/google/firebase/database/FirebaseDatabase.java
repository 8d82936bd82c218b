package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (not served by any registry here): only the members the
 * API-key bootstrap calls. The database holds one value, the API key, given by the setting
 * calendar.apiKey (default dev-key); the calendar stand-in server accepts the same key.
 */
public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference();
    }
}
