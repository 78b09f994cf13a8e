package com.syvorix.android.moviesfad.settings

import android.os.Bundle
import android.preference.ListPreference
import app.movie.watch.WatchPreferences
import app.settings.general.GeneralSettingsFragment
import f.a.c.observer.ChangeListener
import fema.moviesfad.R

class GeneralPreferenceFragment: GeneralSettingsFragment() {
    /**
     * Any change to the watch preference only refreshes the summary; both arguments are ignored
     * and the current value is read again.
     */
    private val listener: ChangeListener<Any?> = ChangeListener<Any?> { _, _ -> updateWatchSummary() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pref = findPreference(getString(R.string.moviesfad_preference_key_watch_preference)) as ListPreference
        val actions = WatchPreferences.ACTIONS
        // Names and codes are filled at the same index, so the entry shown at position i stores
        // the code at position i.
        val names = arrayOfNulls<CharSequence>(actions.size)
        val codes = arrayOfNulls<CharSequence>(actions.size)
        for ((i, action) in actions.withIndex()) {
            val code = action.code
            names[i] = action.name
            codes[i] = code
        }
        pref.entries = names
        pref.entryValues = codes
        // Set to the stored code so the list opens on the current choice.
        pref.value = WatchPreferences.WATCH_PREFERENCE.value.code
        WatchPreferences.WATCH_PREFERENCE.listeners.addListener(listener)
        updateWatchSummary()
    }

    private fun updateWatchSummary() {
        // The listener can fire after the fragment has lost its activity, and getString needs an
        // attached context.
        if (activity != null) {
            val pref = findPreference(getString(R.string.moviesfad_preference_key_watch_preference))
            if (pref != null) {
                pref.summary = WatchPreferences.WATCH_PREFERENCE.value.name
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
