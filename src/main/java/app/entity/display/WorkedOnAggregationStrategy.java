/*
 * Supplies display attributes for a WorkedOn_Aggregation, which pairs a person observable with a
 * work role. The actions, secondary lookup and progress badge each flatMap the person observable
 * with the SYNC strategy through a per-user lambda, and fall back to NULL_STATE when the person or
 * the result is null. The name and status texts both show the person's uid, the runtime text shows
 * the job uid, and every entry shares one static placeholder badge.
 */
package app.entity.display;

import app.image.request.SourceImage;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.core.DrawableIds;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.base2.BaseApplication;
import app.dataflow.Field2;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import kotlin.jvm.internal.Intrinsics;

public class WorkedOnAggregationStrategy extends DefaultObjectTypeInfo<WorkedOn_Aggregation> {

	@Override
	public PropertyModel<WorkedOn_Aggregation> createEntityList(Class<? extends WorkedOn_Aggregation> type) {
		return new WorkedOnEntityActions();
	}

	public static class WorkedOnEntityActions extends EntityAttributes {

		// Shared placeholder image for people, built from the application's resources
		public static final Image2 personPlaceholder;

		static {
			// This runs once at class load and calls BaseApplication.get(), so the application
			// must be available before this class is first used.
			DrawableSource source = new DrawableSource(BaseApplication.get().getResources(), DrawableIds.person_placeholder);
			personPlaceholder = new SourceImage(source);
		}

		@Override
		public Observable getActions(User u, Object argument) {
			WorkedOn_Aggregation wo = (WorkedOn_Aggregation) argument;
			Intrinsics.checkNotNullParameter(wo, "value");
			// getPerson may be null here; that case and a null flatMap result both end in
			// NULL_STATE.
			final Observable p = wo.getPerson();
			if (p != null) {
				Observable b;
				// PersonFilterLambda looks up the person's click actions in the explore registry
				// for user u.
				b = p.flatMapWithStrategy(FlowStrategies.SYNC, new PersonFilterLambda(u));
				if (b != null) {
					return b;
				}
			}
			return ConstantValueState.NULL_STATE;
		}

		@Override
		public Field2 getNameText(User user, Object argument) {
			WorkedOn_Aggregation wo = (WorkedOn_Aggregation) argument;
			Intrinsics.checkNotNullParameter(wo, "value");
			// Unlike getActions, this does not null-check getPerson; PersonUidLambda then maps
			// each person to its uid.
			return wo.getPerson().mapSafe(PersonUidLambda.INSTANCE).toFlow();
		}

		@Override
		public Field2 getRuntimeText(User user, Object argument) {
			WorkedOn_Aggregation wo = (WorkedOn_Aggregation) argument;
			Intrinsics.checkNotNullParameter(wo, "value");
			// Shows the work role's uid; a null job becomes null text through JobUidLambda.
			return wo.getWorkRole().mapSafe(JobUidLambda.INSTANCE).toFlow();
		}

		@Override
		public Observable loadActions(User u, Object argument) {
			WorkedOn_Aggregation wo = (WorkedOn_Aggregation) argument;
			Intrinsics.checkNotNullParameter(wo, "value");
			final Observable personObservable = wo.getPerson();
			if (personObservable != null) {
				final Observable b;
				// Same SYNC flatMap and NULL_STATE fallback as getActions, but through
				// PersonSecondaryLookup.
				b = personObservable.flatMapWithStrategy(FlowStrategies.SYNC, new PersonSecondaryLookup(u));
				if (b != null) {
					return b;
				}
			}
			return ConstantValueState.NULL_STATE;
		}

		@Override
		public Observable getProgressBadge(User u, Object argument) {
			WorkedOn_Aggregation wo = (WorkedOn_Aggregation) argument;
			Intrinsics.checkNotNullParameter(wo, "value");
			final Observable personObservable = wo.getPerson();
			if (personObservable != null) {
				final Observable b;
				// PersonHeaderLambda fetches the badge image from the registry's property model.
				b = personObservable.flatMapWithStrategy(FlowStrategies.SYNC, new PersonHeaderLambda(u));
				if (b != null) {
					return b;
				}
			}
			return ConstantValueState.NULL_STATE;
		}

		@Override
		public Field2 getStatusText(User user, Object argument) {
			WorkedOn_Aggregation wo = (WorkedOn_Aggregation) argument;
			Intrinsics.checkNotNullParameter(wo, "value");
			// Gives the same value as getNameText: the person's uid.
			return wo.getPerson().mapSafe(PersonUidLambda.INSTANCE).toFlow();
		}

		@Override
		public Image2 getEntityBadge(Object argument) {
			// The argument is ignored; every entry returns the one static image built at class
			// load.
			return personPlaceholder;
		}

		@Override
		public Observable getSummary(User user, Object argument) {
			WorkedOn_Aggregation wo = (WorkedOn_Aggregation) argument;
			Intrinsics.checkNotNullParameter(wo, "value");
			// Uses plain flatMap, not the SYNC strategy the other person lookups use, and does not
			// null-check getPerson.
			return wo.getPerson().flatMap(new PersonNameLookup(user));
		}

	}

}
