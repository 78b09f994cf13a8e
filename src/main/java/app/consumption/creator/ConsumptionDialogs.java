/*
 * Shows a date and time picker, then records a watched movie and the follow-up work around it.
 * showDatePicker owns the dialog and reports cancel or success to the caller. On confirmation,
 * ConsumptionCreator.createConsumption saves the add event, shows a confirmation snackbar, applies
 * the perks and removes the movie from the collected lists. ConsumedSetWhen then stores the chosen
 * date and precision against the new entry.
 */
package app.consumption.creator;

import android.content.Context;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.Timezone;
import com.syvorix.android.femaentities.entities.User;
import com.google.android.material.snackbar.Snackbar;

import org.jetbrains.annotations.NotNull;

import app.calendar.view.DateTimeModel;
import app.calendar.view.DateTimeSelectorView;
import app.consumed.movie.options.AddConsumedMovie;
import app.consumed.setwhen.ConsumedSetWhen;
import app.core.StringResources2;
import app.util.MapUtils;
import app.dataflow.MutableField;
import app.dataflow.operators.ParcelUtil;
import app.data.async.Observable;
import app.entity.Entity;
import app.events.userlist.items.RemoveUserListItemEvent;
import app.movie.watch.WatchPreferences.WatchInfo;
import app.sync.FakeUidsInfo;
import app.ui.drawer.ContentContainerLayout;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.theme.DesignActivity;
import app.ui.theme.DesignApplication;
import app.ui.util.CalendarUnit;
import app.ui.util.TaskRunner;
import app.base2.BaseApplication.SingletonNotInitializedException;
import app.util.CommonHelpers;
import app.view.binding.FlowOpsKt;
import app.view.main.MainThread;
import app.view.main.timing.FrameScheduler;
import fema.moviesfad.R;
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class ConsumptionDialogs {
	public static final ConsumptionDialogs instance = new ConsumptionDialogs();
	
	/**
	 * `localeDate` and `timePrecision` are the fields the picker edits, and they are read back
	 * when the user confirms. `onFlowFinishes` is called at most once by this method's own code:
	 * OPERATION_CANCELLED on a dismiss without confirmation, or CONSUMPTION_ADDED after
	 * confirmation.
	 */
	public final <CE extends ConsumedEntity> void showDatePicker(@NotNull Context context, @NotNull User user, @NotNull final MutableField<CalendarUnit> timePrecision, @NotNull final MutableField<LocalDateTime> localeDate, @NotNull Collection<? extends ConsumptionCreatorItem<? super CE>> perks, @NotNull final ConsumptionCreator<CE> info, @NotNull final Function1<? super FlowResult, Unit> onFlowFinishes) {
		final DateTimeModel model = new DateTimeModel(localeDate, timePrecision, null);
		model.selectorText.setValue(ViewUtils.getString(StringResources2.utils_datetime_unspecified_date));
		model.minDate.setValue(LocalDateTime.of(1900, 1, 1, 0, 0));
		// The latest date offered is midnight three days after today, and the earliest is the
		// start of the year 1900.
		model.maxDate.setValue(LocalDate.now().plusDays(3L).atStartOfDay());
		final DateTimeSelectorView selectorView = new DateTimeSelectorView(context, model);
		// With no stored precision, the picker opens on the year selector. DateConsumptionFlow
		// passes empty fields, so it always starts there.
		CalendarUnit value = model.precisionStore.getValue();
		if (value == null) {
			value = CalendarUnit.YEAR;
		}
		selectorView.setCurrentActiveSelector(value);
		final androidx.appcompat.app.AlertDialog alert = selectorView.createDialog();
		// Mutable flag shared by the two lambdas. It tells the dismiss listener whether the
		// dismissal came from confirming.
		final BooleanRef _confirmed = new BooleanRef();
		_confirmed.element = false;
		// A back press or an outside tap dismisses with the flag still false, so the caller is
		// told the operation was cancelled.
		alert.setOnDismissListener(dialog -> {
			if (!_confirmed.element) {
				onFlowFinishes.invoke(FlowResult.OPERATION_CANCELLED);
			}
		});
		alert.show();
		// The listener is attached after `show()`, so it only hears selections made in the visible
		// dialog.
		selectorView.setOnDateTimeSelected(() -> {
			// Creating the entry and saving its date run on the executor. The lines below
			// therefore dismiss the dialog and report CONSUMPTION_ADDED without waiting for the
			// saves to finish.
			TaskRunner.runOnExecutor(() -> {
				CE consumption = info.createConsumption(user, perks);
				CalendarUnit localePrecision = model.precisionStore.getValue();
				LocalDateTime localeDateValue = model.dateTimeStore.getValue();
				// The date is stored only when both a date and a precision are set. If either is
				// missing, the entry is still created but has no date.
				if ((localeDateValue != null) && (localePrecision != null)) {
					ConsumedSetWhen.create(user, consumption, localePrecision, localeDateValue, info.timezone);
				}
			});
			// The flag must become true before `dismiss()`, because dismiss runs the listener,
			// which would otherwise also report OPERATION_CANCELLED.
			try {
				_confirmed.element = true;
				alert.dismiss();
				onFlowFinishes.invoke(FlowResult.CONSUMPTION_ADDED);
			} catch (Exception ignore) {
			
			}
		});
	}
	
	/**
	 * Holds what a consumption needs: the user, the list aggregations to remove afterwards, and a
	 * timezone pair passed on to ConsumedSetWhen.
	 */
	public static abstract class ConsumptionCreator<CE extends ConsumedEntity> {
		public final User user;
		public final List<EntityUserList_Aggregation> listsToDelete;
		public final Pair<Timezone, ZoneId> timezone;
		
		public ConsumptionCreator(@NotNull User user, @NotNull List<EntityUserList_Aggregation> listsToDelete, Pair<Timezone, ? extends ZoneId> timezone) {
			this.user = user;
			this.listsToDelete = listsToDelete;
			this.timezone = (Pair<Timezone, ZoneId>) timezone;
		}
		
		/**
		 * Only works when this creator is a WatchInfo, since the first line casts `this`. A
		 * creator of any other type fails there with ClassCastException before anything is saved.
		 */
		@NotNull
		public final CE createConsumption(@NotNull User user, @NotNull Collection<? extends ConsumptionCreatorItem<? super CE>> perks) {
			WatchInfo creator = (WatchInfo) this;
			Entity movieEntity = creator.movie;
			Instant now = Instant.now();
			String movieUid = movieEntity.getLatestUid();
			String uuid = ViewUtils.generateUUID();
			// A second UUID is registered as the placeholder uid of the "consumed_movie" group.
			// The dependency set then names it alongside the user's uid, so the saved event refers
			// to the entry it is creating.
			FakeUidsInfo fakeUidsInfo = CommonHelpers.newFakeUidsInfoWithKey(uuid, "EntityUtils.generateUUID()", "consumed_movie");
			String fakeId = ViewUtils.generateUUID();
			DesignActivity activity = null;
			fakeUidsInfo.addFakeUid("consumed_movie", fakeId, null);
			LinkedHashSet dependencies = ViewUtils.setOf(user.getLatestUid(), fakeUidsInfo.getGroup("consumed_movie").getFakeUid(null));
			AddConsumedMovie addEvent = new AddConsumedMovie(uuid, user, now, 1, movieUid, fakeUidsInfo, dependencies);
			// The event is saved first, so that `getConsumedMovie()` and the perk and list steps
			// below can use the new entry.
			addEvent.save();
			ConsumedMovie movie = addEvent.getConsumedMovie();
			String message = ViewUtils.getString(R.string.everyfad_consumed_video_movie_movie_marked_as_watched);
			DesignApplication application = DesignApplication.instance;
			if (application == null) {
				throw new SingletonNotInitializedException(DesignApplication.class);
			}
			// The activity is found in order: first the one held by the weak `resumedActivity`
			// reference, then the first of `getResumedActivities()`. If neither yields one, or it
			// is no longer resumed, no snackbar is shown and the rest of the method still runs.
			WeakReference<DesignActivity> currentActivity = application.resumedActivity;
			if (currentActivity != null) {
				activity = currentActivity.get();
			}
			if (activity == null) {
				DesignApplication fallbackApplication = DesignApplication.instance;
				if (fallbackApplication == null) {
					throw new SingletonNotInitializedException(DesignApplication.class);
				}
				activity = kotlin.collections.CollectionsKt.firstOrNull(fallbackApplication.getResumedActivities());
			}
			// Shows the confirmation snackbar on the visible activity, if any
			if (activity != null && activity.resumed) {
				DrawerContainerLayout layoutManager = activity.contentView;
				ContentContainerLayout contentContainerView = layoutManager.getContentContainerView();
				if (contentContainerView != null) {
					Context context = contentContainerView.getContext();
					// Snackbars are built on the main thread only. Off it, the same message and
					// "more" action are handed to FrameScheduler as a ConsumedSnackbar to be shown
					// later.
					if (MainThread.isMainThread()) {
						Snackbar snackbar = Snackbar.make(contentContainerView, message, Snackbar.LENGTH_SHORT);
						app.ui.explore.BaseApplication repositories = app.ui.explore.BaseApplication.instance;
						if (repositories == null) {
							throw new SingletonNotInitializedException(app.ui.explore.BaseApplication.class);
						}
						// The actions for this user and movie are looked up through the repository
						// singleton, with a default flow used in place of a missing value. They
						// are passed to the click listener that serves the snackbar's "more"
						// button.
						Observable details = FlowOpsKt.orDefaultFlow(repositories.getPropertyModel().getActions(user, movie));
						details.getValue();
						snackbar.setAction(StringResources2.everyfad_consumed_more_action,
								new ConsumedClickListener(details, snackbar, contentContainerView, message, user, movie, activity));
						snackbar.show();
					} else {
						FrameScheduler.instance.schedule(context, new ConsumedSnackbar(contentContainerView, message, user, movie, activity));
					}
				}
			}
			// Each perk is applied to the saved movie in the iteration order of `perks`. An empty
			// collection skips this step.
			for (ConsumptionCreatorItem perk : perks) {
				perk.consume(user, movie);
			}
			// Every list aggregation collected beforehand gets its own RemoveUserListItemEvent.
			// Each event has a fresh UUID and time, and depends on the user's uid and the
			// aggregation's uid. An empty list saves nothing.
			Iterator<EntityUserList_Aggregation> iterator = listsToDelete.iterator();
			while (iterator.hasNext()) {
				Entity listAggr = iterator.next();
				Instant removalTime = Instant.now();
				String listAggrUid = listAggr.getLatestUid();
				String eventUuid = ViewUtils.generateUUID();
				FakeUidsInfo eventFakeUids = CommonHelpers.newFakeUidsInfo(eventUuid, "EntityUtils.generateUUID()");
				LinkedHashMap data = MapUtils.map("entity_user_list_aggregation", listAggrUid);
				LinkedHashSet eventDependencies = ViewUtils.setOf(user.getLatestUid(), listAggrUid);
				new RemoveUserListItemEvent(eventUuid, user, removalTime, 1, data, eventFakeUids, eventDependencies).save();
			}
			// The result is the ConsumedMovie cast to CE. This matches any CE that a ConsumedMovie
			// satisfies.
			return (CE) movie;
		}
	}
}
