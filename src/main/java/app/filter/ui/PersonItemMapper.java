/*
 * One function class serves the three person dialogs. The kind field decides whether a chosen
 * Person becomes an ActedInFilterType (0), a CreatorFilter (1) or a DirectorFilterType (2), and
 * MovieShowFilters uses the ACTORS, CREATORS and DIRECTORS constants.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.Person;

import app.filter.ActedInFilterType;
import app.filter.CreatorFilter;
import app.filter.DirectorFilterType;
import app.filter.Filter2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonItemMapper extends Lambda<Filter2> implements Function1<Person, Filter2> {
	public static final PersonItemMapper ACTORS = new PersonItemMapper(0);
	public static final PersonItemMapper CREATORS = new PersonItemMapper(1);
	public static final PersonItemMapper DIRECTORS = new PersonItemMapper(2);
	/**
	 * Fixed at construction; it must be 0, 1 or 2 to match a case in invoke.
	 */
	public final int kind;

	public PersonItemMapper(int kind) {
		super(1);

		this.kind = kind;
	}

	@Override
	public final Filter2 invoke(Person p) {
		switch (kind) {
			case 0:
				Intrinsics.checkNotNullParameter(p, "actors");
				return new ActedInFilterType(p);
			case 1:
				Intrinsics.checkNotNullParameter(p, "creators");
				return new CreatorFilter(p);
			case 2:
				Intrinsics.checkNotNullParameter(p, "directors");
				return new DirectorFilterType(p);
			default:
				// An unknown kind throws a NullPointerException on the first invoke, not at
				// construction.
				throw null;
		}
	}
}
