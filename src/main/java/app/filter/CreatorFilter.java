/*
 * Checks whether a movie or show is among the entities created by the target person. Entities of
 * any other kind get a constant false without reading the person's data.
 */
package app.filter;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.entity.Entity;

public final class CreatorFilter extends PersonFilter<Person> {

	public CreatorFilter(@NonNull Person creator) {
		super(creator, "creator", "550dff23-056d-11ea-bc08-l7776xKbtUZHWaC7qhni40gF");
	}

	@NonNull
	@Override
	public Observable<Boolean> matches(@NonNull User user, @NonNull Entity entity) {
		// Only Movie and Show are tested. A Person passed as entity, for example, returns false at
		// once.
		if (entity instanceof Movie || entity instanceof Show) {
			// this.entity is the Person given to the constructor. Its created-entities observable
			// is mapped to a membership test for the entity under test.
			return ((Person) this.entity).getCreatedEntities().mapSafe(new CreatorFilterMatcher(entity));
		} else {
			return FlowKt.attributeOfValue(false);
		}
	}

}
