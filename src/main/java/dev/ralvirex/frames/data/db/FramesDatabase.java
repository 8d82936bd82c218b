package dev.ralvirex.frames.data.db;

import androidx.room.RoomDatabase;

/**
 * The wallpaper list cached from the server and the favourites. A single shared instance is kept
 * in the static field.
 */
public abstract class FramesDatabase extends RoomDatabase {
    public static FramesDatabase instance;

    /** Returns the one DAO of the two tables. */
    public abstract WallpapersDao wallpapersDao();
}
