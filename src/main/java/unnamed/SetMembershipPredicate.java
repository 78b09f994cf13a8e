/*
 * Tests whether a possibly null set contains the held entity, returning false for a null set.
 * Modes 0 and 1 perform the same test.
 */
package unnamed;

import java.util.Set;

import app.entity.Entity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetMembershipPredicate extends Lambda implements Function1 {

	public final int mode;
	public final Object entity;

	public SetMembershipPredicate(int i, Object entity) {
		super(1);
		mode = i;
		this.entity = entity;
	}

	@Override
	public final Object invoke(Object value) {
		Boolean contained;
		switch (this.mode) {
			case 0: {
				// The argument is cast to Set and the held object to Entity on each call, so
				// values of other types throw ClassCastException.
				Set set = (Set) value;

				contained = set != null ? set.contains((Entity) entity) : false;
				break;
			}
			case 1: {

				Set set = (Set) value;

				contained = set != null ? set.contains((Entity) entity) : false;

				break;
			}
			default:
				throw null;
		}

		return contained;
	}
}
