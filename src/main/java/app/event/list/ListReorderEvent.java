/*
 * A local sync event that stores a new order for a user's service-list aggregations: execute
 * writes each uid's position as its index for the event's user, all at one timestamp. adjustData
 * rewrites the stored uids through FakeUidRegistry, and the Factory rebuilds version 1 events from
 * database rows.
 */
package app.event.list;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.core.EventDatabase;
import app.entity.FakeUidRegistry;
import app.sync.EventBuilder;
import app.sync.FakeUidsInfo;
import app.sync.LocalEvent;
import app.sync.SyncEvent;
import app.util.CommonHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.threeten.bp.Instant;

public final class ListReorderEvent extends LocalEvent {
	@Override
	public @NonNull Object adjustData(final @NonNull Object previousExtras) {
		// The result holds only the aggregations key, so any other extras in previousExtras are
		// not carried over.
		Map<String, List<String>> ret = new HashMap<>();
		// A missing list fails here with NullPointerException.
		List<String> uids = (List<String>) Objects.requireNonNull(((Map<?, ?>) previousExtras).get(EXTRA_EVERYFAD_SERVICE_LIST_USER_AGGREGATIONS));
		List<String> resolved = new ArrayList<>(uids.size());

		// Order is kept, so the positions written by execute match the original list.
		for (String uid : uids)
			resolved.add(FakeUidRegistry.resolveFakeUid(uid));

		ret.put(EXTRA_EVERYFAD_SERVICE_LIST_USER_AGGREGATIONS, resolved);
		return ret;
	}


	@Override
	public void execute() {
		// All indexes are written with the same timestamp; positions start at 0, so the list a, b,
		// c gives a 0, b 1 and c 2.
		long time = System.currentTimeMillis();
		int index = 0;
		for (String uid : (List<String>) Objects.requireNonNull(((Map<?, ?>) data).get(EXTRA_EVERYFAD_SERVICE_LIST_USER_AGGREGATIONS))) {
			EveryfadServiceListUser_Aggregation.Companion.getInstance(uid).index(user).setValue((long) index, time, true);
			index++;
		}
	}


	public ListReorderEvent(String eventUid, User user, Instant createTime, int version, Map<String, ? extends List<String>> extras, FakeUidsInfo fakeUids, Set<String> editedEntities) {
		super(eventUid, user, EVENT_TYPE, createTime, version, extras, fakeUids, editedEntities);
	}

	public static final class Factory extends EventBuilder<Map<String, ? extends List<? extends String>>> {

		public Factory() {
			super(EVENT_TYPE);
		}


		@NonNull
		@Override
		public SyncEvent createEvent(final @NonNull EventDatabase.EventRow eventRow) {
			// Only version 1 rows are accepted, and any other version throws.
			if (eventRow.version == CURRENT_VERSION) {
				return new ListReorderEvent(eventRow.eventUid,
											eventRow.user,
											eventRow.createTime,
											eventRow.version,
											(Map) Objects.requireNonNull(eventRow.parseExtras()),
											eventRow.parseFakeUids(),
											eventRow.editedEntities);
			} else {
				throw new IllegalStateException("Unsupported Reorder with version " + eventRow.version);
			}
		}
	}


	private static final String EVENT_TYPE = "list/reorder";

	public static final String EXTRA_EVERYFAD_SERVICE_LIST_USER_AGGREGATIONS = "everyfad_service_list_user_aggregations";

	private static final int CURRENT_VERSION = 1;

	@Override
	public @NonNull Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
		// This event never computes extras; any call throws and reports the three arguments.
		throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
	}
}
