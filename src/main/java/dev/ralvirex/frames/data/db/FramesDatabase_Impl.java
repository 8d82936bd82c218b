/*
 * Supplies Room with the open helper, invalidation tracker and DAO for FramesDatabase.
 * createOpenHelper wraps a version 1 delegate that creates both tables with the same five columns
 * keyed by url, drops them, and on each open hands the database to Room's tracker. The tracker
 * watches the wallpapers and favorites tables by name, and clearAllTables empties both.
 * wallpapersDao builds one WallpapersDao on first use and returns it on every later call.
 */
package dev.ralvirex.frames.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/** The Room implementation of FramesDatabase, written by hand (no annotation processor). */
public final class FramesDatabase_Impl extends FramesDatabase {
    /**
     * volatile, so a DAO written inside the synchronized block is seen fully built by threads that
     * read it without the lock.
     */
    private volatile WallpapersDao dao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), WallpapersDao.WALLPAPERS, WallpapersDao.FAVORITES);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version that Room compares with the stored version to decide between
        // creating and migrating the database.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Both tables come from one statement, so their columns stay identical, which
                // WallpapersDao relies on when it reads and writes either table the same way.
                for (String table : new String[] {WallpapersDao.WALLPAPERS, WallpapersDao.FAVORITES}) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (`url` TEXT NOT NULL, `name` TEXT, `author` TEXT, "
                            + "`copyright` TEXT, `collections` TEXT, PRIMARY KEY(`url`))");
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `" + WallpapersDao.WALLPAPERS + "`");
                db.execSQL("DROP TABLE IF EXISTS `" + WallpapersDao.FAVORITES + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The tracker needs the open database to set up its change tracking, so both are
                // refreshed on every open.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5f1c0a7e3b2d4c6e8a9b0c1d2e3f4a5b", "0d6e2b9f4a1c3e5d7b8a9c0e1f2d3b4a");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build());
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `" + WallpapersDao.WALLPAPERS + "`");
        db.execSQL("DELETE FROM `" + WallpapersDao.FAVORITES + "`");
    }

    @Override
    public WallpapersDao wallpapersDao() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building a DAO.
        if (this.dao == null) {
            synchronized (this) {
                if (this.dao == null) {
                    this.dao = new WallpapersDao(this);
                }
            }
        }
        return this.dao;
    }
}
