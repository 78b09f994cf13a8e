/*
 * Base options screen for a consumed entity's time info. It restores that info from a bundle,
 * keeps it in the inherited live value and builds a TimezoneDateView over it. The view's timezone
 * list merges the app's timezone, the currently chosen one and the timezones of the user's movie
 * consumptions. A toolbar action opens the timezone picker, whose result flows back through
 * ActivityResultHandler. A delete button asks first, then lets ConsumedEntityClickListener save a
 * removal event and close the screen.
 */
package app.consumed.options.timezone;

import app.util.ViewUtils;
import android.os.Bundle;
import android.view.View;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.core2.CoreApplication;
import app.data.async.Observable;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.datetime.timezone.TimezoneDateView;
import app.entities.userdata.MovieConsumptions;
import app.entity.Entity;
import app.entity.EntityType2;
import app.dataflow.operators.ParcelUtil;
import app.ui.datetime.ConsumedEntityTimeInfo;
import app.ui.theme.DesignActivity;
import app.ui.theme.DesignApplication;
import app.ui.util.CalendarUnit;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.NotInitializedException;
import app.view.binding.FlowOpsKt;

import com.syvorix.android.everyfad.screen.EntitySelector;
import com.syvorix.android.everyfad.screen.consumedEntity.options.ConsumedOptionsOverlay;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.Timezone;
import com.syvorix.android.femaentities.entities.User;

import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public abstract class ConsumedEntityOptionsBase<CE extends ConsumedEntity> extends BaseValueHolder<ConsumedEntityTimeInfo> {
	public final ConsumedOptionsOverlay<?> stackItem;
	public final User user;
	public final CE consumedEntity;
	public final Observable<Integer> selectedPrecision;

	public ConsumedEntityOptionsBase(ConsumedOptionsOverlay<?> stackItem, User user, CE consumedEntity,
			Bundle initialConsumedEntityTimeInfo, Observable<Integer> selectedPrecision) {
		// timeInfoFrom is static because it must run inside the super call, before any field of
		// this object is set.
		super(timeInfoFrom(initialConsumedEntityTimeInfo));
		this.stackItem = stackItem;
		this.user = user;
		this.consumedEntity = consumedEntity;
		this.selectedPrecision = selectedPrecision;
	}

	@Override
	public View createView() {
		DesignActivity activity = stackItem.stack.host;
		// Follows the live value, so choosing a new timezone updates this field and with it the
		// combined list.
		Field2 selectedTimezone = liveValue.map(TimezoneSelector.INSTANCE);
		Observable[] otherTimezones = {MovieConsumptions.allConsumptionsTimezonesForMovies(user)};
		CoreApplication coreApplication = CoreApplication.instance;
		// Throws NotInitializedException when the application singleton is not set yet, before any
		// view is built.
		if (coreApplication == null) {
			throw new NotInitializedException(CoreApplication.class);
		}
		// The three fields must stay in this order, because TimezoneListCombiner reads index 0 as
		// the default, index 1 as the selected timezone and index 2 as the load state of the
		// others. The others come from flattening the consumption timezones and mapping each
		// Timezone to its pair asynchronously.
		Field2 timezones = ParcelUtil.combineFields((java.util.List) kotlin.collections.CollectionsKt.listOf(new Field2[]{coreApplication.getTimezone().toFlow(), selectedTimezone,
				FlowOpsKt.mapAsync(FlowOpsKt.flatMap((java.util.List) kotlin.collections.ArraysKt.asList(otherTimezones), IdentityFunction.INSTANCE), ZoneIdMapper.INSTANCE).asFlow()}),
				new TimezoneListCombiner());
		WritableField<ConsumedEntityTimeInfo> liveValue = this.liveValue;
		Observable<Integer> selectedPrecision = this.selectedPrecision;

		// Opens the timezone selector and binds the chosen timezone to the live value
		final class SelectTimezoneAction extends Lambda<Unit> implements Function0<Unit> {
			@Override
			public Unit invoke() {
				DesignApplication designApplication = DesignApplication.instance;
				if (designApplication == null) {
					throw new NotInitializedException(DesignApplication.class);
				}
				DesignActivity currentActivity = stackItem.stack.host;
				// Opens the picker for the Timezone entity type with the country timezone title,
				// and delivers its result to an ActivityResultHandler bound to this instance.
				DesignApplication.startActivityWithCallback$default(designApplication, currentActivity, EntitySelector.class,
						EntitySelector.factory.createArguments(ViewUtils.entityType(Timezone.Companion),
								ViewUtils.getString(StringResources2.everyfad_country_timezone)),
						0, null, new ActivityResultHandler(ConsumedEntityOptionsBase.this), 24);
				return Unit.INSTANCE;
			}

			public SelectTimezoneAction() {
				super(0);
			}
		}

		TimezoneDateView view = new TimezoneDateView(activity, timezones, liveValue, selectedPrecision, new SelectTimezoneAction());

		// Asks for confirmation before deleting the consumed entity
		final class DeleteAction extends Lambda<Unit> implements Function0<Unit> {
			@Override
			public Unit invoke() {
				ConsumedEntityOptionsBase<CE> options = ConsumedEntityOptionsBase.this;
				DesignActivity currentActivity = options.stackItem.stack.host;
				androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.createThemedContext(currentActivity, null, 2);
				String message = ViewUtils.getString(StringResources2.everyfad_consumed_video_vision_delete_question);
				builder.setMessage(message);
				// Only the positive button deletes; the neutral button has no listener, so it just
				// dismisses the dialog.
				builder.setPositiveButton(StringResources2.everyfad_delete, new ConsumedEntityClickListener(options));
				builder.setNeutralButton(android.R.string.cancel, null);
				builder.show();
				return Unit.INSTANCE;
			}

			public DeleteAction() {
				super(0);
			}
		}

		// The delete button can only be added once the view exists, because it lives on the view's
		// toolbar.
		view.getToolbar().createButton(DrawableIds.ic_delete_black_24dp, new DeleteAction());
		return view;
	}

	/**
	 * Rebuilds time info from the bundle keys datetime, precision and timezone, and each missing
	 * key leaves its part null. A timezone sub-bundle must hold both entity and zone_id, or
	 * requireNonNull throws. An unparseable datetime, an unknown CalendarUnit name or an invalid
	 * zone id also throws.
	 */
	private static ConsumedEntityTimeInfo timeInfoFrom(Bundle bundle) {
		String dateTimeString = bundle.getString("datetime");
		Pair timezone = null;
		org.threeten.bp.LocalDateTime dateTime = dateTimeString != null ? org.threeten.bp.LocalDateTime.parse(dateTimeString) : null;
		String precisionName = bundle.getString("precision");
		CalendarUnit precision = precisionName != null ? CalendarUnit.valueOf(precisionName) : null;
		Bundle timezoneBundle = bundle.getBundle("timezone");
		if (timezoneBundle != null) {
			EntityType2 timezoneType = Timezone.Companion;
			String entityUid = Objects.requireNonNull(timezoneBundle.getString("entity"));
			Entity instance = timezoneType.getInstance(entityUid);
			String zoneIdString = Objects.requireNonNull(timezoneBundle.getString("zone_id"));
			org.threeten.bp.ZoneId zoneId = org.threeten.bp.ZoneId.of(zoneIdString);
			timezone = new Pair<>(instance, zoneId);
		}
		return new ConsumedEntityTimeInfo(dateTime, precision, timezone);
	}
}
