package app.units.format;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.base2.BaseApplication;
import app.prefs.FlowProvider;
import app.prefs.SharedPrefField;
import app.util.ViewUtils;
import kotlin.Unit;
import unit.format.UnitSystem;

import java.util.Locale;
import java.util.MissingResourceException;

/* This class handles the preference where the user sets whether they want to use imperial units or SI units.
 */
public final class UnitPreferences {

	/* The "favorite unit group" flow provider
	 */
	public static final FlowProvider<UnitSystem> favoriteUnitGroup;

	// The default value for this preference is:
    // - imperial units for US and Myanmar.
    // - SI units for the rest of the world.
	static {
		// This runs when the class is first used, so the application instance must already exist
		// by then.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        UnitSystem defaultUnitGroup;
        try {
            // getISO3Country throws MissingResourceException when the country has no three-letter
            // code, and SI is used then. An empty country gives an empty string, which also falls
            // to SI.
            String country = Locale.getDefault().getISO3Country();
            if (country.equalsIgnoreCase("usa") || country.equalsIgnoreCase("mmr"))
                defaultUnitGroup = UnitSystem.IMPERIAL;
            else
                defaultUnitGroup = UnitSystem.SI;
        } catch (MissingResourceException exception) {
            defaultUnitGroup = UnitSystem.SI;
        }
        // The value is stored as the enum name and read back with valueOf, so renaming a
        // UnitSystem constant breaks saved values.
        favoriteUnitGroup = ViewUtils.withDefault(new SharedPrefField<UnitSystem>(prefs, "com.syvorix.android.utils.favorite_unit_group",
                (sp, k) -> UnitSystem.valueOf(sp.getString(k, null)),
                (e, k, v) -> {
                    e.putString(k, v.name());
                    return Unit.INSTANCE;
                }), defaultUnitGroup)
;
	}
}
