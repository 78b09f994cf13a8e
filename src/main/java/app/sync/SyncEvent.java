package app.sync;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.User;

import app.util.CommonHelpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class for one event queued for a user. data holds the payload of type E, and fakeUids holds
 * the named fake UID groups the event refers to. Every field except data and sequence is non-null,
 * and the constructor checks this.
 */
public abstract class SyncEvent<E> {

	@NonNull
	public final String eventId;
	@NonNull
	public final User user;
	@NonNull
	public final String femaEventTypeId;
	@NonNull
	public final org.threeten.bp.Instant createTime;
	public final int sequence;
	public final E data;
	@NonNull
	public final FakeUidsInfo fakeUids;
	@NonNull
	public final Set<String> editedEntities;

	public SyncEvent(@NonNull String eventId, @NonNull User user, @NonNull String femaEventTypeId, @NonNull org.threeten.bp.Instant createTime, int sequence, E data, @NonNull FakeUidsInfo fakeUids, @NonNull Set<String> editedEntities) {
		//noinspection ConstantConditions
		if (eventId == null)
			throw new NullPointerException("eventId");
		//noinspection ConstantConditions
		if (user == null)
			throw new NullPointerException("user");
		//noinspection ConstantConditions
		if (femaEventTypeId == null)
			throw new NullPointerException("femaEventTypeId");
		//noinspection ConstantConditions
		if (createTime == null)
			throw new NullPointerException("createTime");
		//noinspection ConstantConditions
		if (fakeUids == null)
			throw new NullPointerException("fakeUids");
		//noinspection ConstantConditions
		if (editedEntities == null)
			throw new NullPointerException("editedEntities");

		this.eventId = eventId;
		this.user = user;
		this.femaEventTypeId = femaEventTypeId;
		this.createTime = createTime;
		this.sequence = sequence;
		this.data = data;
		this.fakeUids = fakeUids;
		this.editedEntities = editedEntities;
	}

	//Adds this event to the given list
	public void collectInto(@NonNull List<SyncEvent<?>> events) {
		//noinspection ConstantConditions
		if (events == null)
			throw new NullPointerException("events");

		events.add(this);
	}

	public abstract Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object rawValue);

	//Default-argument form of resolveGroup: the extra always falls back to null
	public static String resolveGroupWithDefaults(SyncEvent<?> event, String groupName, Object extra, int defaultsMask, Object marker) {
		return event.resolveGroup(groupName, null);
	}

	/**
	 * The fake uid reserved in the named group for no extra.
	 */
	public final String resolveGroup(@NonNull String groupName) {
		return resolveGroup(groupName, null);
	}

	/**
	 * The fake uid of groupName for extra, where bit 2 of mask leaves extra at its default, null.
	 */
	public static String getFakeUidDefault(SyncEvent<?> event, String groupName, Object extra, int mask, Object marker) {
		return event.resolveGroup(groupName, (mask & 2) != 0 ? null : extra);
	}

	/**
	 * A non-null extra is first mapped through computeExtra, then looked up in the named group. A
	 * null extra is looked up as is.
	 */
	public final String resolveGroup(@NonNull String groupName, Object extra) {
		//noinspection ConstantConditions
		if (groupName == null)
			throw new NullPointerException("groupName");

		//Resolve the extra
		if (extra != null)
			extra = computeExtra(fakeUids, groupName, extra);

		return fakeUids.getGroup(groupName)
		               .getFakeUid(extra);
	}

	/**
	 * Rewrites each non-null extra to its computed form, keeping infoByExtra keyed by the new
	 * value. Entries whose computed extra equals the current one are left alone. A collision
	 * throws IllegalArgumentException, and entries already rewritten stay rewritten.
	 */
	public final void resolveFakeUids() {
		//For each group, replace every fake uid's extra with its computed form, keeping the extra index consistent
		Set<FakeUidsInfo.FakeUidGroupInfo<Object>> groups = Collections.unmodifiableSet(new HashSet(fakeUids.groups.values()));
		for (FakeUidsInfo.FakeUidGroupInfo<Object> group : groups) {
			for (String rawFakeUid : group.getFakeUids()) {
				FakeUidsInfo.FakeUidInfo fakeUid = group.infoByUid.get(rawFakeUid);
				if (fakeUid == null)
					throw new IllegalArgumentException("Unknown fake UID " + rawFakeUid + " in group " + group.groupName);
				Object extra = fakeUid.extra;
				if (extra != null) {
					Object realExtra = computeExtra(fakeUids, group.groupName, extra);
					FakeUidsInfo.FakeUidInfo info = group.infoByUid.get(rawFakeUid);
					if (info == null)
						throw new IllegalArgumentException("The fake Uid " + rawFakeUid + " is not in this group");
					if (!kotlin.jvm.internal.Intrinsics.areEqual(realExtra, info.extra)) {
						// Checked before the old key is removed, so a collision leaves this entry
						// and the index untouched.
						if (group.infoByExtra.containsKey(realExtra))
							throw new IllegalArgumentException("Duplicate extra '" + realExtra + "' in group '" + group.groupName + "'");
						// The old key must go before the new put, otherwise the index would hold
						// two keys for one entry.
						group.infoByExtra.remove(info.extra);
						info.extra = realExtra;
						group.infoByExtra.put(realExtra, info);
					}
				}
			}
		}
	}

	public abstract E adjustData(E data);

	/**
	 * Stores the event and queues it for upload; only local events can be stored (LocalEvent).
	 */
	public void commit() {
		throw new UnsupportedOperationException("Only a LocalEvent can be committed");
	}

}
