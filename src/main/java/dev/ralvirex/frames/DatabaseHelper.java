/*
 * Declares the Room database base type, with a shared static instance slot and its DAO accessor.
 */
package dev.ralvirex.frames;

import androidx.room.RoomDatabase;

import appkeys.AppKeysDao;

public abstract class DatabaseHelper extends RoomDatabase {
    public static DatabaseHelper instance;

    public abstract AppKeysDao getDao();
}
