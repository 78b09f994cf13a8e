/*
 * Supplies the display attributes for acted-in aggregation rows. createEntityList hands out an
 * ActedInHandler, and its methods cast the incoming value to ActedIn_Aggregation and derive text,
 * images or actions from the actor or character observables. When a lookup needs the whole person,
 * the handler chains the actor through a synchronous then step into one of the Person* lookup
 * classes. Those classes ask the application-wide entity attributes about that person. The entity
 * badge is always the shared personPlaceholder.
 */
package app.entity.display;

import app.actions.performable.PerformableActionSet;
import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import app.core.DrawableIds;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.Field2;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.menu.icons.ClickHandler;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.base2.BaseApplication;
import app.util.CommonHelpers;

public class ActedInProvider extends DefaultObjectTypeInfo<ActedIn_Aggregation> {
	/**
	 * Built once when the class loads, so BaseApplication.get() must already return a live
	 * application by the first access; getEntityBadge returns this same instance for every row.
	 */
	public static final Image2 personPlaceholder = CommonHelpers.wrapWithKey(new DrawableSource(BaseApplication.get().getResources(), DrawableIds.person_placeholder));
	
	/**
	 * Raw EntityAttributes subclass, so each override receives a plain Object and casts it; any
	 * value other than an ActedIn_Aggregation fails with ClassCastException.
	 */
	public static class ActedInHandler extends EntityAttributes {
		@NonNull
		@Override
		public Field2<String> getNameText(@NonNull final User user, @NonNull final Object value) {
			final ActedIn_Aggregation actedIn_aggregation = (ActedIn_Aggregation) value;
			// Maps the actor through PersonUidFunction and converts the result to a Field2;
			// getStatusText builds the identical chain, so both texts track the same actor value.
			return actedIn_aggregation.getActor().mapSafe(PersonUidFunction.INSTANCE).toFlow();
		}
		
		@NonNull
		@Override
		public Field2<String> getStatusText(@NonNull final User user, @NonNull final Object value) {
			final ActedIn_Aggregation actedIn_aggregation = (ActedIn_Aggregation) value;
			return actedIn_aggregation.getActor().mapSafe(PersonUidFunction.INSTANCE).toFlow();
		}
		
		@NonNull
		@Override
		public Field2<String> getRuntimeText(@NonNull final User user, @NonNull final Object value) {
			final ActedIn_Aggregation actedIn_aggregation = (ActedIn_Aggregation) value;
			// The runtime slot is fed from the character observable through CharacterUidFunction,
			// not from the actor like the name and status texts.
			return actedIn_aggregation.getCharacter().mapSafe(CharacterUidFunction.INSTANCE).toFlow();
		}
		
		@NonNull
		@Override
		public Observable<Image2> getProgressBadge(@NonNull final User user, @NonNull final Object value) {
			final ActedIn_Aggregation actedIn_aggregation = (ActedIn_Aggregation) value;
			final Observable<Person> actor = actedIn_aggregation.getActor();
			Observable<Image2> result = null;
			// Resolves the actor synchronously and hands the person to PersonCastLookup, which
			// returns that person's progress badge as the application's entity attributes define
			// it.
			if (actor != null) result = actor.then(FlowStrategies.SYNC, new PersonCastLookup(user));
			// A null actor observable and a null chain result both end in the shared NULL_STATE,
			// so the @NonNull contract holds.
			if (result == null) result = ConstantValueState.NULL_STATE;
			return result;
		}
		
		@NonNull
		@Override
		public Observable<ClickHandler> getActions(@NonNull final User user, @NonNull final Object value) {
			final ActedIn_Aggregation actedIn_aggregation = (ActedIn_Aggregation) value;
			final Observable<Person> actor = actedIn_aggregation.getActor();
			Observable<ClickHandler> result = null;
			// Same guarded pattern as the progress badge, with PersonActorLookup supplying the
			// actor's click actions.
			if (actor != null) result = actor.then(FlowStrategies.SYNC, new PersonActorLookup(user));
			if (result == null) result = ConstantValueState.NULL_STATE;
			return result;
		}
		
		@NonNull
		@Override
		public Image2 getEntityBadge(@NonNull final Object value) {
			return personPlaceholder;
		}
		
		@NonNull
		@Override
		public Observable<PerformableActionSet> loadActions(@NonNull final User user, @NonNull final Object value) {
			final ActedIn_Aggregation actedIn_aggregation = (ActedIn_Aggregation) value;
			final Observable<Person> actor = actedIn_aggregation.getActor();
			Observable<PerformableActionSet> result = null;
			// PersonUserFunction supplies the action set here; a missing actor again falls back to
			// NULL_STATE.
			if (actor != null) result = actor.then(FlowStrategies.SYNC, new PersonUserFunction(user));
			if (result == null) result = ConstantValueState.NULL_STATE;
			return result;
		}
		
		@NonNull
		@Override
		public Observable<CharSequence> getSummary(@NonNull final User user, @NonNull final Object value) {
			final ActedIn_Aggregation actedIn_aggregation = (ActedIn_Aggregation) value;
			// flatMap switches to the observable that PersonNameLookup returns, so the summary is
			// the actor's name as resolved for this user.
			return actedIn_aggregation.getActor().flatMap(new PersonNameLookup(user));
		}
	}
	
	@Override
	public PropertyModel<ActedIn_Aggregation> createEntityList(@NonNull final Class<? extends ActedIn_Aggregation> objectType) {
		// Builds a new handler on each call and ignores objectType, so every ActedIn_Aggregation
		// subtype gets the same attributes.
		return new ActedInHandler();
	}
}
