/*
 * Implements the Room database for a single appKeys table. createOpenHelper wraps a SchemaDelegate
 * in a RoomOpenHelper and passes it to the configured SQLite helper factory. getDao builds one
 * AppKeysDao per database on first use. It declares no auto-migrations and no required specs, and
 * lists AppKeysDao with an empty converter list. clearAllTables empties appKeys.
 */
package dev.ralvirex.frames;

import store.InsertAdapter;
import store.SchemaDelegate;

import androidx.room.RoomOpenHelper;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import appkeys.AppKeysDao;

public final class DatabaseHelper_Impl extends DatabaseHelper {
    /**
     * Volatile so the unlocked read in getDao sees a DAO whose fields were fully set before
     * publication.
     */
    public volatile AppKeysDao dao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Given empty maps and only the appKeys name, the tracker watches that single table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "appKeys");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The RoomOpenHelper becomes the callback the SQLite helper invokes on create, open and
        // upgrade, and it forwards that work to the SchemaDelegate.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new SchemaDelegate(this), "bf3c71328b307e20d74f54924122c6e0", "e2d43ee3575ae6de002d79c3b1c68202");
        Context context = config.context;
        return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, config.name, openCallback, false, false));
    }

    /** The schema delegate's report that the database is open: Room's state and tracker start with it. */
    public final void opened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final void clearAllTables() {
        // Clears only appKeys, through the writable database, with a single DELETE statement.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `appKeys`");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        Map typesMap = new HashMap();
        // An empty list states that AppKeysDao needs no type converters.
        typesMap.put(AppKeysDao.class, Collections.emptyList());

        return typesMap;
    }

    @Override
    public final AppKeysDao getDao() {
        // Fast path: once the DAO exists, callers skip the lock.
        if (this.dao != null)
            return this.dao;

        synchronized (this) {
            // Checked again under the lock so that concurrent first calls build only one DAO.
            if (this.dao == null) {
                AppKeysDao appKeysDao = new AppKeysDao(0);
                appKeysDao.database = this;
                // Both the DAO and its insert adapter are bound to this database instance before
                // the DAO is published.
                appKeysDao.insertAdapter = new InsertAdapter(this, 9);

                this.dao = appKeysDao;
            }

            return this.dao;
        }
    }
}
