/*
 * Builds the settings screen from res/xml/preferences.xml; PreferenceFragment keeps each switch's
 * state in the app's default shared preferences.
 */
package com.evdarex.verbblitz;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The four tense switches of res/xml/preferences.xml.
 */
public class PreferencesFragment extends PreferenceFragment {
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
