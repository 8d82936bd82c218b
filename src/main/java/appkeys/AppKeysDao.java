/*
 * Looks up the stored API key with a raw Room query that is bound to id 1. It stores a key through
 * insertAdapter inside a transaction. Both methods use the database field and first assert that no
 * suspending transaction is running.
 */
package appkeys;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import store.InsertAdapter;

/**
 * Reads and writes the API key kept in the appKeys table.
 */
public final class AppKeysDao {
    public RoomDatabase database;
    public InsertAdapter insertAdapter;

    public AppKeysDao(int kind) {
    }

    /** The stored key, or "" when none is stored. */
    public String getKey() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `apiKey` FROM `appKeys` WHERE `id` = ?", 1);
        // Binds the single placeholder to 1, so only the row with id 1 is ever read.
        query.bindLong(1, 1);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            // Closing the cursor and releasing the query run even when reading throws, and release
            // returns the query to Room's pool.
            cursor.close();
            query.release();
        }
    }

    public void insert(String key) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(key);
            // Without this mark, endTransaction rolls the insert back, so an exception from the
            // adapter leaves the table unchanged.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
