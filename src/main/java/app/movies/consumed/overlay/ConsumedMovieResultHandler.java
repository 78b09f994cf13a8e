/*
 * Applies the result returned by the consumed-movie overlay. From the result Intent it reads the
 * chosen options entity and a changed flag. Next, a date-time bundle either sets when the movie
 * was consumed or, if incomplete, removes that date. Last, an options request is saved when the
 * flag is true. A null Intent, as when the overlay returns no data, saves nothing.
 */
package app.movies.consumed.overlay;

import android.content.Intent;
import android.os.Bundle;

import app.entity.Entity;
import app.sync.FakeUidsInfo;
import app.consumed.setwhen.ConsumedSetWhen;
import app.consumed.setwhen.RemoveWhenConsumedEvent;
import app.consumed.movie.options.SetMovieOptionsRequest;
import app.ui.util.CalendarUnit;
import app.collect.ArrayMap;
import app.util.CommonHelpers;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.Timezone;
import com.syvorix.android.femaentities.entities.User;

import app.util.SetUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ConsumedMovieResultHandler extends Lambda<Unit> implements Function1<Intent, Unit> {

	/**
	 * The launcher that started the overlay; its request supplies the user and the consumed movie
	 * that every saved change refers to.
	 */
	public final ConsumedMovieOverlayLauncher owner;

	public ConsumedMovieResultHandler(final ConsumedMovieOverlayLauncher owner) {
		super(1);
		this.owner = owner;
	}

	@Override
	public Unit invoke(final Intent it) {
		// Both start null and stay null when the matching data is absent; the later branches test
		// them to skip work.
		Pair<Entity, org.threeten.bp.ZoneId> timezone = null;
		Pair<Entity, Boolean> options = null;
		if (it != null) {
			final String optionsString = it.getStringExtra("ConsumedEntityOverlay.RESPONSE_EXTRA_OPTIONS");
			// The options extra is required whenever an Intent arrives. If it is missing, this
			// throws before any date change is saved.
			Intrinsics.checkNotNull(optionsString);
			final Entity consumedMovieOptions = Entity.Companion.parseKey(optionsString).getEntity();
			// A missing changed flag counts as true, so the options request is saved unless the
			// overlay explicitly reports false.
			final boolean changed = it.getBooleanExtra(
					"ConsumedEntityOverlay.RESPONSE_EXTRA_CHANGED", true);
			options = new Pair<>(consumedMovieOptions, changed);
		}
		if (it != null) {
			final User user = owner.request.user;
			final ConsumedMovie consumedMovie = owner.request.consumedMovie;
			final Bundle dateTimeBundle = it.getBundleExtra("ConsumedEntityHeaderChangingInfo.RESPONSE_EXTRA_DATE_TIME");
			// Without a date-time bundle the consumption date is left untouched.
			if (dateTimeBundle != null) {
				final String dateTimeString = dateTimeBundle.getString("datetime");
				final org.threeten.bp.LocalDateTime dateTime;
				if (dateTimeString != null) {
					// The string must be an ISO-8601 local date-time; other text throws
					// DateTimeParseException.
					dateTime = org.threeten.bp.LocalDateTime.parse(dateTimeString);
				} else {
					dateTime = null;
				}
				final String precisionString = dateTimeBundle.getString("precision");
				final CalendarUnit precision;
				if (precisionString != null) {
					// The string must name a CalendarUnit constant, or valueOf throws
					// IllegalArgumentException.
					precision = CalendarUnit.valueOf(precisionString);
				} else {
					precision = null;
				}
				final Bundle timezoneBundle = dateTimeBundle.getBundle("timezone");
				// The timezone is optional. When it is present, both its entity key and its zone
				// id are required, and ZoneId.of throws for an unknown id.
				if (timezoneBundle != null) {
					final String entityString = timezoneBundle.getString("entity");
					Intrinsics.checkNotNull(entityString);
					final Entity timezoneEntity = Timezone.Companion.getInstance(entityString);
					final String zoneIdString = timezoneBundle.getString("zone_id");
					Intrinsics.checkNotNull(zoneIdString);
					timezone = new Pair<>(timezoneEntity, org.threeten.bp.ZoneId.of(zoneIdString));
				}
				// Setting a date needs both parts. A datetime without a precision, or the reverse,
				// removes the date instead of setting it partly. The timezone may still be null
				// here.
				if (dateTime != null && precision != null) {
					ConsumedSetWhen.setWhen(user, consumedMovie, precision, dateTime, timezone);
				} else {
					// no complete date was returned: the consumption date is removed
					final org.threeten.bp.Instant now = org.threeten.bp.Instant.now();
					final String latestUid = consumedMovie.getLatestUid();
					final String entityTypeName = consumedMovie.getEntityTypeName();
					final String uuid = ViewUtils.generateUUID();
					final FakeUidsInfo fakeUidsInfo = CommonHelpers.newFakeUidsInfo(uuid, "EntityUtils.generateUUID()");
					// A flat array of key, value, key, value. The loop steps by two, so i is 0 and
					// then 2, giving two entries: consumed_entity maps to the latest uid, and
					// consumed_entity_entity_type_name maps to the type name.
					final Object[] objects = {"consumed_entity", latestUid, "consumed_entity_entity_type_name", entityTypeName};
					final ArrayMap data = new ArrayMap(2);
					for (int i = 0; i < 4; i += 2) {
						data.put(objects[i], objects[i + 1]);
					}
					// The removal event lists only the consumed movie's latest uid as affected.
					final LinkedHashSet uids = SetUtils.set(latestUid);
					// A fresh uuid and the current instant identify the removal event, and save
					// stores it.
					new RemoveWhenConsumedEvent(uuid, user, now, 1, data, fakeUidsInfo, uids).save();
				}
			}
		}
		// This step runs after the date step, so one result can save two separate requests, with
		// the date change first.
		if (options != null) {
			if (options.getSecond()) {
				final User user = owner.request.user;
				final ConsumedMovie consumedMovie = owner.request.consumedMovie;
				// The parsed key must name a ConsumedMovieOptions entity; any other entity type
				// throws ClassCastException here.
				final ConsumedMovieOptions consumedMovieOptions = (ConsumedMovieOptions) options.getFirst();
				final org.threeten.bp.Instant now = org.threeten.bp.Instant.now();
				final String latestUid = consumedMovie.getLatestUid();
				final String optionsUid = consumedMovieOptions.getLatestUid();
				final String uuid = ViewUtils.generateUUID();
				final FakeUidsInfo fakeUidsInfo = CommonHelpers.newFakeUidsInfo(uuid, "EntityUtils.generateUUID()");
				// The request links the consumed movie and the options by their latest uids, and
				// lists both uids as affected.
				final Map data = kotlin.collections.MapsKt.mapOf(new Pair<>("consumed_movie", latestUid), new Pair<>("options", optionsUid));
				final Set uids = kotlin.collections.SetsKt.setOf(new String[]{latestUid, optionsUid});
				new SetMovieOptionsRequest(uuid, user, now, 1, data, fakeUidsInfo, uids).save();
			}
		}
		return Unit.INSTANCE;
	}
}
