package com.google.android.apps.muzei.api.provider;

import android.net.Uri;

/** Stand-in for the Muzei API's ProviderClient (the Muzei API is not served): a provider's artwork Uri. */
public interface ProviderClient {
    Uri getContentUri();
}
