/*
 * Drives the general settings screen: it inflates the preferences from XML, attaches a
 * PreferenceClickHandler to four of them, fills the unit-system list from the UnitSystem enum and
 * shows a developer options category only while the current account is an admin. Two change
 * listeners, one on the admin flag and one on the favourite unit group, are added in onCreate and
 * removed in onDestroy, and each hands its refresh to MainThread. Picker results come back through
 * onActivityResult, which matches the three request-code fields and writes the chosen entity into
 * the core application's data holder. The abstract class is used through subclasses.
 */
package app.settings.general

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.preference.CheckBoxPreference
import android.preference.EditTextPreference
import android.preference.ListPreference
import android.preference.PreferenceCategory
import android.view.MenuItem
import com.syvorix.android.everyfad.screen.EntitySelector
import com.syvorix.android.femaentities.entities.Country
import com.syvorix.android.femaentities.entities.Locale
import com.syvorix.android.femaentities.entities.Timezone
import app.account.AccountManager
import app.base2.BaseApplication
import app.base2.BaseApplication.MissingApplicationException
import app.core.StringResources2
import app.core2.CoreApplication
import f.a.c.observer.ChangeListener
import app.dataflow.Field2
import app.ui.theme.TintablePreferenceFragment
import app.ui.theme.ResourceIds
import app.util.ViewUtils
import app.units.format.UnitPreferences
import app.view.binding.anyMatch
import app.view.binding.valueOr
import app.view.main.MainThread
import fema.moviesfad.R
import kotlin.collections.listOf
import unit.format.UnitSystem

abstract class GeneralSettingsFragment : TintablePreferenceFragment() {

    /**
     * Built once in init from the account manager's current user through AdminUserMapper, with
     * valueOr supplying false as the fallback value.
     */
    val isAdmin: Field2<Boolean>
    val adminListener: ChangeListener<Any>
    val unitGroupListener: ChangeListener<Any>

    /**
     * All three codes start at -1, and onActivityResult compares requestCode against them, so
     * while a code is still -1 only a result carrying -1 would match it.
     */
    @JvmField var timezoneRequestCode = -1
    @JvmField var countryRequestCode = -1
    @JvmField var localesRequestCode = -1

    init {
        // Runs at construction, before onCreate, so the AccountManager instance must already exist
        // or creating the fragment throws MissingApplicationException.
        isAdmin = (AccountManager.instance ?: throw MissingApplicationException(AccountManager::class.java))
            .userData.currentUser
            .flatMap { _, user -> AdminUserMapper.instance(user) }
            .valueOr(false)
        adminListener = object : ChangeListener<Any> {
            override fun onChanged(source: Field2<out Any>, data: Any) {
                // The refresh edits preferences, which Android expects on the main thread, so it
                // goes through MainThread.postOrRun instead of running directly in the callback.
                MainThread.postOrRun(false) { refreshDeveloperOptions() }
            }
        }
        unitGroupListener = object : ChangeListener<Any> {
            override fun onChanged(source: Field2<out Any>, data: Any) {
                MainThread.postOrRun(false) { refreshUnitGroupSummary() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.pref_general)
        setHasOptionsMenu(true)

        // The integer picks the handler's branch: 0 locales, 1 country, 2 timezone, 3 connection
        // check; any other value makes a click throw.
        findPreference("user_locales").setOnPreferenceClickListener(PreferenceClickHandler(0, this))
        findPreference("entity_country").setOnPreferenceClickListener(PreferenceClickHandler(1, this))
        findPreference("entity_timezone").setOnPreferenceClickListener(PreferenceClickHandler(2, this))
        findPreference("check_connection").setOnPreferenceClickListener(PreferenceClickHandler(3, this))
        // The cast fails at runtime if the XML declares this key as anything other than a
        // ListPreference.
        val unitUnitGroup = findPreference("com.syvorix.android.utils.favorite_unit_group") as ListPreference
        val unitGroupCount = UnitSystem.values().size
        val unitGroupNames = arrayOfNulls<CharSequence>(unitGroupCount)
        val unitGroupValues = arrayOfNulls<CharSequence>(unitGroupCount)
        // Labels and values are filled at the same index, so entries[i] and entryValues[i]
        // describe the same constant; if SI is declared first, entries[0] is the SI label and
        // entryValues[0] is "SI".
        UnitSystem.values().forEachIndexed { index, unitGroup ->
            unitGroupNames[index] = BaseApplication.getInstance().getString(
                    when (unitGroup) {
                        UnitSystem.SI -> ResourceIds.utils_units_system_si
                        UnitSystem.IMPERIAL -> ResourceIds.utils_units_system_imperial
                    }
            )
            // The stored value is the enum name (SI maps to "SI"), so it has to match
            // UnitSystem.name exactly.
            unitGroupValues[index] = unitGroup.name
        }
        unitUnitGroup.entries = unitGroupNames
        unitUnitGroup.entryValues = unitGroupValues
        // Preselects the stored group by its enum name, which matches the entryValues built above.
        unitUnitGroup.value = UnitPreferences.favoriteUnitGroup.value.name

        // The listener is added before the first refresh, so the summary is right at once and also
        // follows later changes.
        UnitPreferences.favoriteUnitGroup.listenerSet().addListener(unitGroupListener)
        refreshUnitGroupSummary()

        isAdmin.listenerSet().addListener(adminListener)
        refreshDeveloperOptions()
    }

    /**
     * favoriteUnitGroup is shared and outlives the fragment; without these removals it would keep
     * calling back into a destroyed fragment.
     */
    override fun onDestroy() {
        UnitPreferences.favoriteUnitGroup.listenerSet().remove(unitGroupListener)
        isAdmin.listenerSet().remove(adminListener)
        super.onDestroy()
    }

    /**
     * A null intent, a result other than RESULT_OK or an unmatched request code falls through to
     * super; a handled OK result returns early without calling super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            when (requestCode) {
                 countryRequestCode -> {
                     if (resultCode == Activity.RESULT_OK) {
                         // The selector result is cast to the entity type expected for this
                         // request code; a different type throws ClassCastException.
                         val country = EntitySelector.factory.getResult(data) as Country
                         (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java))
                                .dataHolder.let { ViewUtils.waitForLoaded(it) }.userCountry.value = country.latestUid
                         return
                     }
                }
                localesRequestCode -> {
                    if (resultCode == Activity.RESULT_OK) {
                        val locale = EntitySelector.factory.getResult(data) as Locale
                        (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java))
                                .dataHolder.let { ViewUtils.waitForLoaded(it) }.userLocales.value = listOf(locale.latestUid)
                        return
                    }
                }
                timezoneRequestCode -> {
                    if (resultCode == Activity.RESULT_OK) {
                        val timezone = EntitySelector.factory.getResult(data) as Timezone
                        (CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java))
                                .dataHolder.let { ViewUtils.waitForLoaded(it) }.userTimezone.value = timezone
                        return
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home starts a new instance of the host activity's own class instead of navigating
            // up.
            startActivity(Intent(activity, activity.javaClass))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun refreshDeveloperOptions() {
        // A posted refresh may run after the fragment has left its activity; it then returns
        // without touching the screen.
        if (activity == null) return
        val screen = preferenceScreen
        val context = screen.context
        val options = screen.findPreference("developer_options") as PreferenceCategory?
        if (isAdmin.value == true) {
            // Building only when the category is missing keeps repeated true notifications from
            // adding duplicate categories.
            if (options == null) {
                val newOptions = PreferenceCategory(context)
                newOptions.key = "developer_options"
                newOptions.title = "Developer options"
                // The category is attached to the screen before its children are added, so each
                // child joins a group that is already in the hierarchy.
                screen.addPreference(newOptions)

                val debugKey = EditTextPreference(context)
                // These keys name the stored preference values, so they must stay exactly as
                // written or saved settings are no longer found.
                debugKey.key = "com.syvorix.android.femaentities.developer_debug_key"
                debugKey.title = "Developer debug key"
                newOptions.addPreference(debugKey)

                val enableDebugKey = CheckBoxPreference(context)
                enableDebugKey.key = "com.syvorix.android.femaentities.developer_debug_key_eanble"
                enableDebugKey.title = "Enable debug key"
                // The default that EntityConfig.debugEnabled reads, so the box shows whether the key goes out
                enableDebugKey.setDefaultValue(true)
                newOptions.addPreference(enableDebugKey)

                val enableDebugger = CheckBoxPreference(context)
                enableDebugger.key = "com.syvorix.android.femaentities.developer_enable_debugger"
                enableDebugger.title = "Enable debugger"
                newOptions.addPreference(enableDebugger)

                val forceShowAds = CheckBoxPreference(context)
                // The force-show-ads key comes from a string resource, so code elsewhere reading
                // that resource uses the same key.
                forceShowAds.key = getString(StringResources2.everyfad_preference_key_force_show_ads)
                forceShowAds.title = "Force show ads"
                newOptions.addPreference(forceShowAds)
            }
        }else{
            if(options != null){
                // Removing the whole category drops all four developer preferences from the screen
                // at once.
                screen.removePreference(options)
            }
        }
    }

    fun refreshUnitGroupSummary() {
        if (activity == null) return
        // Returns quietly when the preference is not on the screen.
        val unitGroupPreference = findPreference("com.syvorix.android.utils.favorite_unit_group")
                ?: return
        // The summary shows the label of the current value, using the same mapping as the list
        // entries.
        val unitGroup = UnitPreferences.favoriteUnitGroup.value
        unitGroupPreference.summary = BaseApplication.getInstance().getString(
                when (unitGroup) {
                    UnitSystem.SI -> ResourceIds.utils_units_system_si
                    UnitSystem.IMPERIAL -> ResourceIds.utils_units_system_imperial
                }
        )
    }
}
