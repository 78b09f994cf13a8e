/*
 * Reads the installed version code and name once, at class load. Keeps the last-shown changelog
 * version in the default shared preferences under "lastShownChangelog", and derives a flow of
 * not-yet-shown version ranges from that stored value. Writing the installed code through
 * resetLastShownChangelog empties that range.
 */
package app.ui.explore;

import app.prefs.IntPrefReader;
import app.prefs.IntPrefWriter;
import app.prefs.SharedPrefField;
import app.util.ViewUtils;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.base2.BaseApplication;


import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class ChangelogPrefs {
	public static final ChangelogPrefs instance = new ChangelogPrefs();
	/**
	 * The installed version code, paired with the version name. It is read once and never
	 * refreshed while the process runs.
	 */
	public static final Pair<Integer, String> versionInfo;
	public static final MutableField<Integer> changelogPref;
	public static final Field2<IntRange> changelogFlow;

	static {
		Pair<Integer, String> pair;
		try {
			Application application = BaseApplication.get();
			Intrinsics.checkNotNullExpressionValue(application, "BaseApplication.get()");
			PackageInfo pi = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
			Integer versionCode = pi.versionCode;
			String versionName = pi.versionName;
			pair = new Pair<>(versionCode, versionName);
		} catch (PackageManager.NameNotFoundException exception) {
			// The lookup is for the app's own package name, so a missing entry is rethrown
			// unchecked and fails class initialization.
			throw new IllegalStateException(exception);
		}

		versionInfo = pair;
		BaseApplication app = BaseApplication.get();
		Intrinsics.checkNotNullExpressionValue(app, "BaseApplication.get()");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		Intrinsics.checkExpressionValueIsNotNull(prefs, "PreferenceManager.getDef\u2026ltSharedPreferences(this)");
		changelogPref = new SharedPrefField<>(prefs, "lastShownChangelog", new IntPrefReader(), new IntPrefWriter());
		// ChangelogEntryFactory reads versionInfo, which is why versionInfo is assigned above this
		// line.
		changelogFlow = changelogPref.map(ChangelogEntryFactory.instance);
	}

	/**
	 * Storing the installed code turns the derived range into current+1..current, which contains
	 * no versions.
	 */
	public final void resetLastShownChangelog() {
		changelogPref.setValue(versionInfo.getFirst());
	}
}
