/*
 * Tells whether a chosen person set is non-empty. Each person dialog in MovieShowFilters has its
 * own constant, and all three kinds compute the same answer.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.Person;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PersonSetNotEmpty extends Lambda<Boolean> implements Function1<Set<? extends Person>, Boolean> {
	public static final PersonSetNotEmpty ACTORS_SET = new PersonSetNotEmpty(0);
	public static final PersonSetNotEmpty CREATORS_SET = new PersonSetNotEmpty(1);
	public static final PersonSetNotEmpty DIRECTORS_SET = new PersonSetNotEmpty(2);
	/**
	 * Must be 0, 1 or 2 for invoke to return.
	 */
	public final int kind;

	public PersonSetNotEmpty(int kind) {
		super(1);

		this.kind = kind;
	}

	@Override
	public final Boolean invoke(Set<? extends Person> set) {
		switch (kind) {
			case 0:
				return set != null && !set.isEmpty();
			case 1:
				return set != null && !set.isEmpty();
			case 2:
				return set != null && !set.isEmpty();
			default:
				// Any other kind throws a NullPointerException. For the known kinds, null and
				// empty sets give false.
				throw null;
		}
	}
}
