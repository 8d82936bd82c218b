package com.google.android.apps.muzei.api.provider;

import android.content.Context;
import android.net.Uri;

/** Stand-in for the Muzei API's ProviderContract (the Muzei API is not served). */
public final class ProviderContract {
    private ProviderContract() {
    }

    /** The client of the MuzeiArtProvider with this authority. */
    public static ProviderClient getProviderClient(Context context, String authority) {
        Uri contentUri = new Uri.Builder().scheme("content").authority(authority).build();
        return () -> contentUri;
    }
}
