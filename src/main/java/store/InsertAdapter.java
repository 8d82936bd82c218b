/*
 * A Room insertion adapter that stores one string as the API key of the appKeys table.
 */
package store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes the API key into its one row of appKeys.
 */
public final class InsertAdapter extends EntityInsertionAdapter<String> {
    public InsertAdapter(RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        // The id is fixed at 1 and OR REPLACE overwrites, so each insert through this adapter
        // replaces the earlier key instead of adding a row.
        return "INSERT OR REPLACE INTO `appKeys` (`id`, `apiKey`) VALUES (1, ?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, String key) {
        statement.bindString(1, key);
    }
}
