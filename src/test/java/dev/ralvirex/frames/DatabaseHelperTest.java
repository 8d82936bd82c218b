/*
 * Checks that the key table kept by DatabaseHelper reads as an empty string before anything is
 * stored, and that the last key stored is still read back after the database is closed and opened
 * again.
 */
package dev.ralvirex.frames;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private DatabaseHelper open() {
        // Both tests open the same named file, so rows written through one instance can be read
        // back through the next; main-thread queries are allowed because the tests call the DAO
        // directly.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), DatabaseHelper.class, "my_database.db")
                .allowMainThreadQueries().build();
    }

    @Test
    public void anEmptyTableReadsAsNoKey() {
        DatabaseHelper db = open();
        assertEquals("", db.getDao().getKey());
        db.close();
    }

    @Test
    public void aStoredKeyIsReadBackAfterReopening() {
        DatabaseHelper db = open();
        db.getDao().insert("first");
        // Two inserts are made, so the read-back below checks that getKey gives the later one
        // ("k-123"), not the first.
        db.getDao().insert("k-123");
        db.close();
        DatabaseHelper again = open();
        assertEquals("k-123", again.getDao().getKey());
        again.close();
    }
}
