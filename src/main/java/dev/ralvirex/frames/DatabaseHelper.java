package dev.ralvirex.frames;

import core.Database;

import appkeys.AppKeysDao;

/**
 * A single shared instance is kept in the static field.
 */
public abstract class DatabaseHelper extends Database {
    public static DatabaseHelper instance;

    /**
     * Returns the one DAO for the app keys table.
     */
    public abstract AppKeysDao getDao();
}
