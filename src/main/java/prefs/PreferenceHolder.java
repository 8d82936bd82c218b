package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** The app's settings (the default preferences file) with the context they belong to. */
public final class PreferenceHolder {
    public final Context context;
    public final SharedPreferences prefs;

    public PreferenceHolder(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
