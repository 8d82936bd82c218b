/*
 * A Room open-helper delegate for schema version 1: it creates or drops the appKeys table, and
 * once the database opens it hands it to DatabaseHelper_Impl.
 */
package store;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dev.ralvirex.frames.DatabaseHelper_Impl;

/**
 * Creates the schema of the API-key database (one row holding the key) and reports its opening.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    private final DatabaseHelper_Impl database;

    public SchemaDelegate(DatabaseHelper_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // id is the primary key, so a second row with the same id cannot be added; apiKey may not
        // be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `appKeys` (`id` INTEGER NOT NULL, `apiKey` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `appKeys`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Passes the opened database on to the owning database object.
        database.opened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
