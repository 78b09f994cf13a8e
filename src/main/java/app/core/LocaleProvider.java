/*
 * Supplies the Locale behind AppPreferences.locale by looking it up through Locale.Companion with
 * a fixed identifier string; the lazy wrapper there caches the result.
 */
package app.core;

import com.syvorix.android.femaentities.entities.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocaleProvider extends Lambda<Locale> implements Function0<Locale> {

	public static final LocaleProvider INSTANCE = new LocaleProvider();


	public LocaleProvider() {
		super(0);
	}


	@Override
	public Locale invoke() {
		return Locale.Companion.getInstance("5a4e41c8-3855-11e6-9853-91VKvVbMnkDdOr0IHLjTyLbo");
	}
}
