package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Realtime Database's reference (see FirebaseDatabase): get() reads the one
 * value the stand-in holds, whatever the path; an empty setting reads as no value.
 */
public final class DatabaseReference {
    public Task<DataSnapshot> get() {
        String key = System.getProperty("calendar.apiKey", "dev-key");
        return Tasks.forResult(new DataSnapshot(key.isEmpty() ? null : key));
    }
}
