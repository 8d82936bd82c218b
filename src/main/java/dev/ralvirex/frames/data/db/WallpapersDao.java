/*
 * Stores Wallpaper objects in two tables with identical columns, the cached list and the
 * favourites, using raw SQL on the Room database. Each public method picks a table and passes it
 * to save or read, so both tables share one insert and one column order. Writes go straight to the
 * writable database from the open helper. Reads go through database.query and return every row of
 * the table, in whatever order SQLite yields them.
 */
package dev.ralvirex.frames.data.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import dev.ralvirex.frames.data.models.Wallpaper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The cached wallpaper list and the favourites: two tables of the same columns. */
public final class WallpapersDao {
    static final String WALLPAPERS = "wallpapers";
    static final String FAVORITES = "favorites";

    private final RoomDatabase database;

    WallpapersDao(RoomDatabase database) {
        this.database = database;
    }

    public void saveAll(List<Wallpaper> wallpapers) {
        save(WALLPAPERS, wallpapers);
    }

    public List<Wallpaper> getAll() {
        return read(WALLPAPERS);
    }

    public void deleteAll() {
        // Clears only the cached list and leaves the favourites untouched.
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + WALLPAPERS + "`");
    }

    public void addFavorite(Wallpaper wallpaper) {
        save(FAVORITES, Collections.singletonList(wallpaper));
    }

    public void removeFavorite(Wallpaper wallpaper) {
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + FAVORITES + "` WHERE `url` = ?",
                new Object[] {wallpaper.getUrl()});
    }

    public List<Wallpaper> getFavorites() {
        return read(FAVORITES);
    }

    private void save(String table, List<Wallpaper> wallpapers) {
        // One transaction covers the whole list, so an exception partway through rolls back the
        // rows already inserted.
        database.runInTransaction(() -> {
            for (Wallpaper w : wallpapers) {
                // INSERT OR REPLACE is keyed on url, so saving a wallpaper whose url is already
                // stored overwrites that row. Adding the same favourite twice therefore leaves one
                // row.
                database.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO `" + table
                        + "` (`url`, `name`, `author`, `copyright`, `collections`) VALUES (?, ?, ?, ?, ?)",
                        new Object[] {w.getUrl(), w.getName(), w.getAuthor(), w.getCopyright(), w.getCollections()});
            }
        });
    }

    private List<Wallpaper> read(String table) {
        List<Wallpaper> wallpapers = new ArrayList<>();
        // The columns are selected as name then url, to match the Wallpaper constructor's
        // parameter order rather than the table's column order.
        try (Cursor c = database.query("SELECT `name`, `url`, `author`, `copyright`, `collections` FROM `" + table + "`", null)) {
            while (c.moveToNext()) {
                wallpapers.add(new Wallpaper(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return wallpapers;
    }
}
