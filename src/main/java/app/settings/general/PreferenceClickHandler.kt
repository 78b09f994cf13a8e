/*
 * Handles clicks on the general-settings preferences, choosing behaviour by the index it was built
 * with. Branches 0 to 2 read the user's current setting from the core application's data holder,
 * then open a single-choice dialog whose rows come from two observables, a default label first and
 * the user's own value second, and preselect the second row when a user value exists. The choice
 * goes to a picker listener bound to the fragment. Branch 3 shows a progress dialog and runs
 * PingCheck through TaskRunner, handing the owner and the dialog to ConnectionTestCallback.
 */
package app.settings.general

import android.app.ProgressDialog
import android.preference.Preference
import app.base2.BaseApplication.MissingApplicationException
import app.core.StringResources2
import app.core2.CoreApplication
import app.core2.DefaultCountryFlowSelector.INSTANCE as DefaultCountryFlowSelector
import app.core2.CountryFieldSelector.INSTANCE as CountryFieldSelector
import app.core2.LocaleFieldSelector.INSTANCE as LocaleFieldSelector
import app.core2.LocaleListFieldSelector.INSTANCE as LocaleListFieldSelector
import app.core2.TimezoneFieldSelector.INSTANCE as TimezoneFieldSelector
import app.core2.TimezoneFlowSelector.INSTANCE as TimezoneFlowSelector
import app.menu.icons.AttributeArrayAdapter
import app.ui.util.TaskRunner
import app.ui.util.ViewStyles
import app.util.ViewUtils
import data.result.transform.attributeOfValue
import app.settings.general.LocalesLabel.INSTANCE as LocalesLabel
import app.settings.general.AutomaticCountryLabel.INSTANCE as AutomaticCountryLabel
import app.settings.general.CountryNameLabel.INSTANCE as CountryNameLabel
import app.settings.general.AutomaticTimezoneLabel.INSTANCE as AutomaticTimezoneLabel
import app.settings.general.TimezoneLabel.INSTANCE as TimezoneLabel

/**
 * owner is typed Any, but every branch casts it to GeneralSettingsFragment, so any other owner
 * throws ClassCastException on click.
 */
class PreferenceClickHandler(val index: Int, val owner: Any) : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            // Indices outside 0 to 3 reach the else branch and throw NullPointerException.
            when (index) {
                0 -> {
                    // This bare cast smart-casts owner, so the rest of the branch can use it as
                    // the fragment's activity and listener target.
                    owner as GeneralSettingsFragment
                    // Reads a snapshot of the user's locales at click time; a null list and an
                    // empty list both count as no user locale.
                    val locales = ViewUtils.currentValue(
                            (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java))
                                    .dataHolder.flatMapFlow(LocaleFieldSelector))
                    val hasUserLocale = !locales.isNullOrEmpty()
                    ViewStyles.createDialogBuilder(owner.activity).run {
                        setTitle(StringResources2.everyfad_settings_general_user_locales_title)
                        // the second entry is the user's own choice, preselected when one is set
                        setSingleChoiceItems(AttributeArrayAdapter(
                                owner.activity,
                                (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java))
                                            .dataHolder.flatMap(LocaleListFieldSelector)
                                            .mapSafe(LocalesLabel),
                                attributeOfValue(locales)
                                            .flatMap(LocaleNamesMapper.instance)
                        ), if (hasUserLocale) 1 else 0, LocalePickerListener(owner))
                        show()
                    }
                    // Returning true marks the click as handled, so the preference does no default
                    // action of its own.
                    return true
                }
                1 -> {
                    owner as GeneralSettingsFragment
                    // A country field with no value means the first, automatic row is preselected,
                    // index 0.
                    val hasUserCountry = ViewUtils.currentValue(
                            (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java))
                                    .dataHolder.flatMapFlow(CountryFieldSelector)) != null
                    ViewStyles.createDialogBuilder(owner.activity).run {
                        setTitle(StringResources2.everyfad_settings_general_content_country_title)
                        setSingleChoiceItems(AttributeArrayAdapter(
                                owner.activity,
                                (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java))
                                            .dataHolder.flatMap(DefaultCountryFlowSelector)
                                            .mapSafe(AutomaticCountryLabel),
                                (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java))
                                            .dataHolder.flatMapFlow(CountryFieldSelector)
                                            .flatMap(CountryNameLabel)
                        ), if (hasUserCountry) 1 else 0, CountryPickerListener(owner))
                        show()
                    }
                    return true
                }
                2 -> {
                    owner as GeneralSettingsFragment
                    // Works like the country branch: a null timezone field preselects the
                    // automatic row.
                    val hasUserTimezone = ViewUtils.currentValue(
                            (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java))
                                    .dataHolder.flatMapFlow(TimezoneFieldSelector)) != null
                    ViewStyles.createDialogBuilder(owner.activity).run {
                        setTitle(StringResources2.everyfad_country_timezone)
                        setSingleChoiceItems(AttributeArrayAdapter(
                                owner.activity,
                                (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java))
                                            .dataHolder.flatMap(TimezoneFlowSelector)
                                            .mapSafe(AutomaticTimezoneLabel),
                                (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java))
                                            .dataHolder.flatMapFlow(TimezoneFieldSelector)
                                            .flatMap(TimezoneLabel)
                        ), if (hasUserTimezone) 1 else 0, TimezonePickerListener(owner))
                        show()
                    }
                    return true
                }
                3 -> {
                    owner as GeneralSettingsFragment
                    // The progress dialog is shown before the check starts and is passed to
                    // ConnectionTestCallback along with the owner.
                    val progress = ProgressDialog(owner.activity)
                    progress.setMessage(owner.getString(StringResources2.utils_common_loading___))
                    progress.show()
                    // PingCheck runs through TaskRunner, and its result reaches
                    // ConnectionTestCallback; the click returns at once without waiting.
                    TaskRunner.supplyWithCallback(PingCheck.instance, ConnectionTestCallback(owner, progress))
                    return true
                }
                else -> throw NullPointerException()
            }
        }
    }
