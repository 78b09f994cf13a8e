/*
 * Builds a new locale list with a null slot ahead of the given entries, leaving the input list
 * unchanged.
 */
package app.consumed.options.timezone;

import com.syvorix.android.femaentities.entities.Locale;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocaleListAdder extends Lambda<ArrayList<Locale>> implements Function1<List<? extends Locale>, ArrayList<Locale>> {
	public static final LocaleListAdder INSTANCE = new LocaleListAdder();

	// Prepends a null entry to the list
	@Override
	public ArrayList<Locale> invoke(List<? extends Locale> it) {
		// Capacity is size plus one, so the null and all entries fit without growing. For example,
		// [a, b] gives [null, a, b] and an empty list gives [null].
		ArrayList<Locale> result = new ArrayList<>(it.size() + 1);
		result.add(null);
		result.addAll(it);
		return result;
	}

	public LocaleListAdder() {
		super(1);
	}
}
