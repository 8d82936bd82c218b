package prefs;

import androidx.preference.Preference;

/** What a settings entry does when it is clicked. */
public interface PreferenceClickCallback {
    void onClick(Preference preference);
}
