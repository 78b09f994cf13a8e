/*
 * Tells whether a chosen country set is non-empty. There is one constant per country dialog in
 * MovieShowFilters, and both kinds compute the same answer.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.Country;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CountrySetNotEmpty extends Lambda<Boolean> implements Function1<Set<? extends Country>, Boolean> {
	public static final CountrySetNotEmpty ORIGIN_COUNTRY_SET = new CountrySetNotEmpty(0);
	public static final CountrySetNotEmpty PRODUCTION_COUNTRY_SET = new CountrySetNotEmpty(1);
	/**
	 * Must be 0 or 1 to match a case in invoke.
	 */
	public final int kind;

	public CountrySetNotEmpty(int kind) {
		super(1);

		this.kind = kind;
	}

	@Override
	public final Boolean invoke(Set<? extends Country> set) {
		switch (kind) {
			case 0:
				return set != null && !set.isEmpty();
			case 1:
				return set != null && !set.isEmpty();
			default:
				// Any other kind throws a NullPointerException when invoked. For the two known
				// kinds, null and empty sets give false.
				throw null;
		}
	}
}
