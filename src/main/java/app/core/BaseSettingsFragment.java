/*
 * Abstract preference screen that loads pref_ui and sets up three entries: a dark-theme switch
 * that shows a toast, a drawer option whose summary lists the other related apps by name, and an
 * open-shows-on-series option. The series option is removed when SERIESFAD is the current launcher
 * app. Otherwise onCreate registers tvSeriesSettingListener on AppPreferences.showOnTvSeriesPref
 * and onDestroy unregisters it. Each change re-runs updateSeriesPreference to refresh that entry.
 * One menu item id is handled by starting the hosting activity's class again.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.view.MenuItem;
import android.widget.Toast;

import app.ui.explore.RelatedApp;
import app.i18n.ListPattern;
import app.ui.theme.TintablePreferenceFragment;
import app.base2.BaseApplication;
import app.dataflow.Field2;
import f.a.c.observer.ChangeListener;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSettingsFragment extends TintablePreferenceFragment {
    /**
     * Uses the received value only to unbox it, so a null would throw NullPointerException. The
     * entry is then rebuilt from the stored preference.
     */
    public final ChangeListener<Boolean> tvSeriesSettingListener = new ChangeListener<Boolean>() {
        @Override
        public void onChanged(Field2 field2, Boolean bool) {
            Intrinsics.checkParameterIsNotNull(field2, "source");
            bool.booleanValue();
            BaseSettingsFragment.this.updateSeriesPreference();
        }
    };

    /**
     * Does nothing if no preference with this key is on the screen. The title always names
     * SERIESFAD. The summary follows the stored value: true uses the if_true text naming
     * SERIESFAD, and false uses the if_false text naming the launcher's current app.
     */
    public final void updateSeriesPreference() {
        Preference findPreference = findPreference(BaseApplication.get().getString(StringResources2.everyfad_preference_key_open_shows_on_tv_series));
        if (findPreference != null) {
            boolean booleanValue = (Boolean) AppPreferences.showOnTvSeriesPref.getValue();
            findPreference.setTitle(ViewUtils.getString(StringResources2.everyfad_open_shows_on_seriesfad, RelatedApp.SERIESFAD.getName()));
            findPreference.setSummary(booleanValue ? ViewUtils.getString(StringResources2.everyfad_open_shows_on_seriesfad_if_true, RelatedApp.SERIESFAD.getName()) : ViewUtils.getString(StringResources2.everyfad_open_shows_on_seriesfad_if_false, RelatedApp.launcher.getCurrent().getName()));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(ResourceIds.pref_ui);
        int i = 1;
        setHasOptionsMenu(true);
        findPreference(BaseApplication.get().getString(StringResources2.utils_preference_dark_theme)).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public final boolean onPreferenceChange(Preference preference, Object obj) {
                try {
                    // Toast length 1 is Toast.LENGTH_LONG. Any exception from showing the toast is
                    // swallowed, so the change is still accepted.
                    Toast.makeText(BaseSettingsFragment.this.getActivity(), StringResources2.everyfad_reboot_app_to_apply_setting, 1).show();
                } catch (Exception unused) {
                }
                // Returning true lets the preference persist the new value.
                return true;
            }
        });
        ArrayList arrayList = new ArrayList();
        Lazy<List<RelatedApp>> lazy = RelatedApp.otherApps;
        RelatedApp.Launcher launcher = RelatedApp.launcher;
        // Names are collected in the order otherApps yields them, and the summary list keeps that
        // order.
        for (RelatedApp relatedApp : (List<RelatedApp>) lazy.getValue()) {
            arrayList.add(relatedApp.getName());
        }
        Preference findPreference = findPreference(ViewUtils.getString(StringResources2.everyfad_preference_key_show_everyfad_apps_on_drawer));
        if (findPreference != null) {
            int everyfad_settings_general_show_other_everyfad_apps_on_drawer_summary = StringResources2.everyfad_settings_general_show_other_everyfad_apps_on_drawer_summary;
            Object[] objArr = new Object[1];
            ListPattern listPattern = ListPattern.STANDARD_SHORT;
            Activity activity = getActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "activity");
            // The list is formatted with the activity's locale. getActivity must be non-null here,
            // or the check throws.
            objArr[0] = listPattern.format(activity, arrayList);
            findPreference.setSummary(ViewUtils.getString(everyfad_settings_general_show_other_everyfad_apps_on_drawer_summary, objArr));
        }
        Preference findPreference2 = findPreference(ViewUtils.getString(StringResources2.everyfad_preference_key_open_shows_on_tv_series));
        RelatedApp relatedApp2 = RelatedApp.SERIESFAD;
        if (relatedApp2 == null) {
            throw null;
        }
        boolean seriesfadIsCurrent = RelatedApp.launcher.getCurrent() == relatedApp2;
        // When SERIESFAD is the current launcher app, the entry is dropped and onCreate returns
        // early. The listener is then never added and updateSeriesPreference never runs for this
        // screen.
        if (seriesfadIsCurrent) {
            getPreferenceScreen().removePreference(findPreference2);
            return;
        }
        // showOnTvSeriesPref outlives the fragment, so this registration is paired with the
        // removal in onDestroy.
        AppPreferences.showOnTvSeriesPref.getListeners().add(this.tvSeriesSettingListener);
        updateSeriesPreference();
    }

    @Override
    public void onDestroy() {
        AppPreferences.showOnTvSeriesPref.getListeners().remove(this.tvSeriesSettingListener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Any other item id falls through to the default handling.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Home relaunches the current activity
        startActivity(new Intent(getActivity(), getActivity().getClass()));
        // The current activity is not finished here. Returning true marks the item as consumed.
        return true;
    }
}
