package com.syvorix.android.everyfad.settings.sync

import android.preference.ListPreference
import android.preference.Preference
import app.data.async.Observable
import app.util.ViewUtils

/**
 * Shows the given stored value as the preference's summary: for a list, the entry that stands for
 * the value; otherwise the value itself.
 */
fun Preference.pref(value: Any?) {
    summary = if (this is ListPreference) {
        val index = findIndexOfValue(value?.toString())
        if (index >= 0) entries[index] else null
    } else value?.toString()
}

/**
 * A change listener that accepts every new value and shows it as the summary.
 */
fun onPreferenceValueChange(preference: Preference, newValue: Any?): Boolean {
    preference.pref(newValue)
    return true
}

/**
 * The current value of the observable, waiting for it to load.
 */
fun <T> Observable<out T>.snapshot(): T = ViewUtils.waitForLoaded(this)

/**
 * The string resource with this id.
 */
fun Int.getString(): String = ViewUtils.getString(this)
