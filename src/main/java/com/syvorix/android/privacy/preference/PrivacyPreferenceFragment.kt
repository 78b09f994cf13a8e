/*
 * Builds a privacy settings screen from the groups and settings of PrivacySettingsManager. Each
 * setting gets one category holding an enable switch and a more-info entry. When the arguments
 * name exactly one group, that group fills the root screen; otherwise each group gets its own
 * nested screen. Switch changes are written into the setting's enabled2 field. EnabledObserver
 * copies field changes back onto the matching switch on the main thread, finding it through
 * switchPreferences. Listeners are attached to every setting of every group in onCreate and
 * detached in onDestroy.
 */
package com.syvorix.android.privacy.preference

import android.app.Activity
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceCategory
import android.preference.PreferenceScreen
import android.preference.SwitchPreference
import app.info.PreferenceItem
import app.info.PrivacyGroup
import app.info.PrivacySettingsManager
import app.info.StringIds
import app.ui.theme.TintablePreferenceFragment
import app.view.main.MainThread
import app.dataflow.Field2 as Field
import f.a.c.observer.ChangeListener

class PrivacyPreferenceFragment: TintablePreferenceFragment() {

    /**
     * A single shared observer, so the same instance can be removed from every field in onDestroy.
     */
    private val enabledObserver: EnabledObserver = EnabledObserver(this)
    /**
     * Maps each setting's enabled field to the switch showing it; populateScreen fills it and
     * onDestroy clears it. A changed field with no entry, such as one from a group not shown, is
     * skipped.
     */
    private val switchPreferences: MutableMap<Field<Boolean>, SwitchPreference> = hashMapOf()

    private class EnabledObserver(private val fragment: PrivacyPreferenceFragment): ChangeListener<Boolean> {

        private class SwitchUpdateAction(private val source: Field<out Boolean>, private val observer: EnabledObserver): () -> Unit {

            override fun invoke() {
                // Reads source.value when the action runs, not the value passed to onChanged, so a
                // posted update shows the latest state.
                val pref = observer.fragment.switchPreferences[source] ?: return
                pref.isChecked = source.value
            }

        }

        override fun onChanged(source: Field<out Boolean>, newValue: Boolean) {
            MainThread.postOrRun(false, SwitchUpdateAction(source, this))
        }

    }

    private fun populateScreen(screen: PreferenceScreen, group: PrivacyGroup) {
        val ctx = activity
        screen.setTitle(group.groupName)
        // Not persistent, because the on/off state lives in each setting's field and not in
        // preference storage.
        screen.isPersistent = false
        screen.key = group.groupId
        screen.setIcon(group.iconRes)

        val summaryPref = Preference(ctx)
        summaryPref.isSelectable = false
        summaryPref.setSummary(group.groupDescription)
        summaryPref.isPersistent = false
        summaryPref.setIcon(group.iconRes)
        screen.addPreference(summaryPref)

        val manager = PrivacySettingsManager.instance!!
        for (item in manager.getSettingsForGroup(group)) {
            val cat = PreferenceCategory(ctx)
            screen.addPreference(cat)
            cat.setTitle(item.title)
            val enablePref = SwitchPreference(ctx)
            switchPreferences[item.enabled2] = enablePref
            enablePref.setTitle(StringIds.utils_common_enable)
            enablePref.isChecked = item.enabled2.value
            // Toggling writes into the field through SwitchChangeListener; tapping More info calls
            // the setting's moreInfo with the activity.
            enablePref.onPreferenceChangeListener = SwitchChangeListener(item, ctx, this, group)
            cat.addPreference(enablePref)
            val moreInfoPref = Preference(ctx)
            moreInfoPref.setTitle(StringIds.utils_common_more_info)
            moreInfoPref.onPreferenceClickListener = ClickListener(item, ctx, this, group)
            cat.addPreference(moreInfoPref)
        }
    }

    private class SwitchChangeListener(private val item: PreferenceItem, private val activity: Activity, fragment: PrivacyPreferenceFragment, group: PrivacyGroup)
        : Preference.OnPreferenceChangeListener {

        override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
            // The cast relies on SwitchPreference reporting a Boolean; returning true lets the
            // switch keep the new state.
            item.enabled2.unsafeMutable.value = newValue as Boolean
            return true
        }

    }

    private class ClickListener(private val item: PreferenceItem, private val activity: Activity, fragment: PrivacyPreferenceFragment, group: PrivacyGroup)
        : Preference.OnPreferenceClickListener {

        override fun onPreferenceClick(preference: Preference): Boolean {
            item.moreInfo(activity)
            return true
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers go onto every group's settings even when only one group is shown.
        val manager = PrivacySettingsManager.instance!!
        for (group in manager.privacyGroups) {
            for (item in manager.getSettingsForGroup(group)) {
                item.enabled2.listeners.addListener(enabledObserver)
            }
        }

        preferenceScreen = preferenceManager.createPreferenceScreen(activity)
        // Without an activity the new screen stays empty, while the listeners remain until
        // onDestroy.
        activity?: return
        preferenceScreen.removeAll()

        val activeGroupId: String? = arguments?.getString("com.syvorix.android.privacy.preference.PrivacyPreferenceFragment.EXTRA_ACTIVE_GROUP", null)
        // singleOrNull gives null for a missing or unknown id and also when two groups share the
        // id, so all those cases show every group.
        val activeGroup = manager.privacyGroups.singleOrNull { it.groupId == activeGroupId }
        if (activeGroup != null) {
            populateScreen(preferenceScreen, activeGroup)
        } else {
            for (group in manager.privacyGroups) {
                // Each group gets a nested screen, added to the root before it is filled.
                val screen = preferenceManager.createPreferenceScreen(activity)
                preferenceScreen.addPreference(screen)
                populateScreen(screen, group)
            }
        }
    }

    override fun onDestroy() {
        val manager = PrivacySettingsManager.instance!!
        for (group in manager.privacyGroups) {
            for (item in manager.getSettingsForGroup(group)) {
                item.enabled2.listeners.remove(enabledObserver)
            }
        }
        // Dropping the map means a late posted update finds no switch and returns.
        switchPreferences.clear()
        super.onDestroy()
    }

}
