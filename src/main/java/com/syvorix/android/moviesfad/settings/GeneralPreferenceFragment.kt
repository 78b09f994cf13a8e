/*
 * Fills the watch-preference list with the choices from WatchPreferences.ACTIONS. It keeps the
 * summaries of that list and of the content-language, country and timezone pickers in step with
 * their current values. Listeners on WATCH_PREFERENCE and on each picker-summary flow are added in
 * onCreate and removed in onDestroy. Each refresh re-reads the current values and is skipped while
 * the fragment has no activity. Constructing the fragment throws MissingApplicationException when
 * no CoreApplication instance exists, because the summary flows are built from its data holder at
 * initialization.
 */
package com.syvorix.android.moviesfad.settings

import android.os.Bundle
import android.preference.ListPreference
import app.base2.BaseApplication.MissingApplicationException
import app.core2.CoreApplication
import app.core2.CountryFieldSelector
import app.core2.DefaultCountryFlowSelector
import app.core2.LocaleFieldSelector
import app.core2.LocaleListFieldSelector
import app.core2.TimezoneFieldSelector
import app.core2.TimezoneFlowSelector
import app.movie.watch.WatchPreferences
import app.settings.general.AutomaticCountryLabel
import app.settings.general.AutomaticTimezoneLabel
import app.settings.general.CountryNameLabel
import app.settings.general.GeneralSettingsFragment
import app.settings.general.LocaleNamesMapper
import app.settings.general.LocalesLabel
import app.settings.general.TimezoneLabel
import app.view.main.MainThread
import data.result.transform.attributeOfValue
import f.a.c.observer.ChangeListener
import fema.moviesfad.R

class GeneralPreferenceFragment: GeneralSettingsFragment() {
    /**
     * Ignores the changed value and re-reads WATCH_PREFERENCE; unlike pickerListener, it runs on
     * whichever thread sends the notification.
     */
    private val listener: ChangeListener<Any?> = ChangeListener<Any?> { _, _ -> updateWatchSummary() }

    /**
     * The summary of each picker (content languages, country, timezone): the label of its current
     * choice, the specific one when set and the automatic one otherwise, as its dialog names them.
     */
    private val pickerSummaries = (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java)).dataHolder.let { holder -> mapOf(
        "user_locales" to holder.flatMapFlow(LocaleFieldSelector.INSTANCE).flatMap { _, locales -> if (locales.isNullOrEmpty())
            // Null or empty chosen locales mean automatic, so the summary labels the locale list
            // through LocalesLabel; otherwise it names the chosen locales.
            holder.flatMap(LocaleListFieldSelector.INSTANCE).mapSafe(LocalesLabel.INSTANCE) else attributeOfValue(locales).flatMap(LocaleNamesMapper.instance) },
        "entity_country" to holder.flatMapFlow(CountryFieldSelector.INSTANCE).flatMap { _, country -> if (country == null)
            // A null country means automatic, so the label comes from the default country;
            // otherwise it is the chosen country's name.
            holder.flatMap(DefaultCountryFlowSelector.INSTANCE).mapSafe(AutomaticCountryLabel.INSTANCE) else attributeOfValue(country).flatMap(CountryNameLabel.INSTANCE) },
        "entity_timezone" to holder.flatMapFlow(TimezoneFieldSelector.INSTANCE).flatMap { _, timezone -> if (timezone == null)
            // Same pattern for the timezone, where null selects the automatic label.
            holder.flatMap(TimezoneFlowSelector.INSTANCE).mapSafe(AutomaticTimezoneLabel.INSTANCE) else attributeOfValue(timezone).flatMap(TimezoneLabel.INSTANCE) }
    ).mapValues { it.value.toFlow() } }

    /**
     * A change in any of the three flows refreshes all three summaries, run through
     * MainThread.postOrRun.
     */
    private val pickerListener: ChangeListener<Any?> = ChangeListener<Any?> { _, _ -> MainThread.postOrRun(false) { updatePickerSummaries() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if no preference exists under this key.
        val pref = findPreference(getString(R.string.moviesfad_preference_key_watch_preference)) as ListPreference
        val actions = WatchPreferences.ACTIONS
        val names = arrayOfNulls<CharSequence>(actions.size)
        val codes = arrayOfNulls<CharSequence>(actions.size)
        // names and codes share indices, so entry i shows action i's name and stores its code.
        for ((i, action) in actions.withIndex()) {
            val code = action.code
            names[i] = action.name
            codes[i] = code
        }
        pref.entries = names
        pref.entryValues = codes
        // Selects the entry whose code is the stored action's code.
        pref.value = WatchPreferences.WATCH_PREFERENCE.value.code
        WatchPreferences.WATCH_PREFERENCE.listeners.addListener(listener)
        updateWatchSummary()
        // Registering before the first update means a change from here on also refreshes the
        // summaries.
        for (summary in pickerSummaries.values) summary.listenerSet().addListener(pickerListener)
        updatePickerSummaries()
    }

    private fun updatePickerSummaries() {
        // findPreference with ?. skips keys that have no preference on this screen.
        if (activity != null) for ((key, summary) in pickerSummaries) findPreference(key)?.summary = summary.value
    }

    private fun updateWatchSummary() {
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

    override fun onDestroy() {
        // Balances the registrations made in onCreate, on the same listener instances.
        WatchPreferences.WATCH_PREFERENCE.listeners.remove(listener)
        for (summary in pickerSummaries.values) summary.listenerSet().remove(pickerListener)
        super.onDestroy()
    }
}
