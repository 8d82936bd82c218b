package com.google.android.apps.muzei.api.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the Muzei API's MuzeiArtProvider (the Muzei API is not served): a ContentProvider
 * that keeps its artwork in its own SQLite table (date_modified set on each insert) and calls
 * onLoadRequested when a caller (Muzei) calls the method "request_load". An artwork row's uri
 * (content://authority/id) opens read-only the image at its persistent_uri, fetched into the cache dir.
 */
public abstract class MuzeiArtProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    public abstract void onLoadRequested(boolean initial);

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "muzei_artwork.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE artwork (_id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT, title TEXT, "
                        + "byline TEXT, attribution TEXT, persistent_uri TEXT, web_uri TEXT, metadata TEXT, "
                        + "date_added INTEGER, date_modified INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("request_load".equals(method)) {
            // Here initial is always false, and any other method name does nothing.
            onLoadRequested(false);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query("artwork", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long now = System.currentTimeMillis();
        row.put("date_added", now);
        row.put("date_modified", now);
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert("artwork", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete("artwork", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update("artwork", values, selection, selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String id = String.valueOf(ContentUris.parseId(uri));
        try (Cursor c = query(uri, new String[] {"persistent_uri"}, "_id = ?", new String[] {id}, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(getContext().getCacheDir(), "artwork_" + id);
            // Each open fetches persistent_uri again and overwrites the cached file, while the
            // public class reuses the file it already downloaded.
            try (InputStream in = new URL(c.getString(0)).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.muzei.artwork";
    }
}
