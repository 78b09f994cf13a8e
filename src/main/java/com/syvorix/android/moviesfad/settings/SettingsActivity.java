/*
 * Settings screen whose headers come from an XML resource and whose fragments are limited to a
 * fixed set of classes.
 */
package com.syvorix.android.moviesfad.settings;

import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import app.ui.theme.ThemedListActivity;

import com.syvorix.android.everyfad.BaseUIPreferenceFragment;
import com.syvorix.android.everyfad.settings.sync.AccountsPreferenceFragment;
import com.syvorix.android.privacy.preference.PrivacyPreferenceFragment;

import fema.moviesfad.R;

import java.util.List;

public final class SettingsActivity extends ThemedListActivity {

    public SettingsActivity() {
        // Hands both settings styles, dark and regular, to ThemedListActivity.
        super(R.style.SettingsThemeDark, R.style.SettingsTheme);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValidFragment(String fragmentName) {
        // PreferenceActivity asks this before loading any fragment named by a header or intent.
        // Each fragment class referenced from the headers must therefore be listed here by its
        // exact class name, or it is refused.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || GeneralPreferenceFragment.class.getName().equals(fragmentName)
                || BaseUIPreferenceFragment.class.getName().equals(fragmentName)
                || AccountsPreferenceFragment.class.getName().equals(fragmentName)
                || PrivacyPreferenceFragment.class.getName().equals(fragmentName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBuildHeaders(final List<PreferenceActivity.Header> target) {
        loadHeadersFromResource(R.xml.pref_headers, target);
    }

}
