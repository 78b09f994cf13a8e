/*
 * One function class serves two country dialogs. The kind field decides whether a chosen Country
 * becomes an OriginCountryFilter or a ProductionCountryFilter, and MovieShowFilters wires the two
 * shared constants into its origin and production country dialogs.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.Country;

import app.filter.Filter2;
import app.filter.OriginCountryFilter;
import app.filter.ProductionCountryFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryItemMapper extends Lambda<Filter2> implements Function1<Country, Filter2> {
	public static final CountryItemMapper ORIGIN_COUNTRY = new CountryItemMapper(0);
	public static final CountryItemMapper PRODUCTION_COUNTRY = new CountryItemMapper(1);
	/**
	 * Only 0 (origin) and 1 (production) are handled; the value is fixed at construction and read
	 * on every invoke.
	 */
	public final int kind;

	public CountryItemMapper(int kind) {
		super(1);

		this.kind = kind;
	}

	@Override
	public final Filter2 invoke(Country c) {
		switch (kind) {
			case 0:
				Intrinsics.checkNotNullParameter(c, "pc");
				return new OriginCountryFilter(c);
			case 1:
				Intrinsics.checkNotNullParameter(c, "pc");
				return new ProductionCountryFilter(c);
			default:
				// An unknown kind only fails here, with a NullPointerException on the first
				// invoke, not when the object is constructed.
				throw null;
		}
	}
}
