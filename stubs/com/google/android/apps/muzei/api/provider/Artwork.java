package com.google.android.apps.muzei.api.provider;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Stand-in for the Muzei API's Artwork (the Muzei API is not served): one piece of artwork and its
 * row in a MuzeiArtProvider.
 */
public final class Artwork {
    private final String title;
    private final String byline;
    private final String attribution;
    private final String token;
    private final Uri persistentUri;
    private final Uri webUri;
    private final String metadata;

    public Artwork(String title, String byline, String attribution, String token, Uri persistentUri, Uri webUri,
            String metadata) {
        this.title = title;
        this.byline = byline;
        this.attribution = attribution;
        this.token = token;
        this.persistentUri = persistentUri;
        this.webUri = webUri;
        this.metadata = metadata;
    }

    /**
     * A null Uri is written as a null column. The row id and the two date columns are filled in by
     * this stub's provider on insert.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("byline", byline);
        values.put("attribution", attribution);
        values.put("token", token);
        values.put("persistent_uri", persistentUri == null ? null : persistentUri.toString());
        values.put("web_uri", webUri == null ? null : webUri.toString());
        values.put("metadata", metadata);
        return values;
    }
}
