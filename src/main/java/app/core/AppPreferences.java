/*
 * Holds the app's preference handles as static singletons, each bound to the default
 * SharedPreferences of BaseApplication.get() under a key read from StringResources2, with a
 * default used while unset. The static fields and the static block run in source order when the
 * class is first used, so the application object must already exist by then. The locale is
 * resolved lazily through LocaleProvider and cached after the first access.
 */
package app.core;

import app.util.ViewUtils;
import android.preference.PreferenceManager;

import com.syvorix.android.femaentities.entities.Locale;

import app.base2.BaseApplication;
import app.prefs.FlowProvider;

import kotlin.Lazy;
import kotlin.LazyKt;


public final class AppPreferences {

	public static final AppPreferences INSTANCE = new AppPreferences();

	/**
	 * The default is 1440 when no value is stored.
	 */
	public static final FlowProvider<Integer> syncFrequencyPref = ViewUtils.intPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), ViewUtils.getString(StringResources2.everyfad_preference_key_sync_frequency), 1440);

	public static final FlowProvider<Boolean> adultContentPref = ViewUtils.booleanPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), ViewUtils.getString(StringResources2.everyfad_preference_key_enable_adult_content), false);

	static {
		//Registered for its default value, the result is not kept
		ViewUtils.booleanPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), ViewUtils.getString(StringResources2.everyfad_preference_key_show_everyfad_apps_on_drawer), true);
	}

	public static final FlowProvider<Boolean> showOnTvSeriesPref = ViewUtils.booleanPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), ViewUtils.getString(StringResources2.everyfad_preference_key_open_shows_on_tv_series), true);

	public static final FlowProvider<Boolean> hasRatedAppPref = ViewUtils.booleanPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), ViewUtils.getString(StringResources2.everyfad_preference_key_user_has_rated_app), false);

	public static final FlowProvider<Boolean> forceShowAdsPref = ViewUtils.booleanPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), ViewUtils.getString(StringResources2.everyfad_preference_key_force_show_ads), false);

	/**
	 * Kotlin's lazy with no mode argument is synchronized, so LocaleProvider runs at most once
	 * even if several threads read it first at the same time.
	 */
	public static final Lazy<Locale> locale = LazyKt.lazy(LocaleProvider.INSTANCE);
}
