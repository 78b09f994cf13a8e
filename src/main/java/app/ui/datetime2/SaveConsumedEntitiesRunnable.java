/*
 * Records removal events for a set of consumed entities. run() only hands a task to
 * CommonHelpers.runInBackground. That task walks the set and, for each entity, builds and saves a
 * RemoveConsumedEvent from the user, the current instant, a fresh UUID, and the entity's uid and
 * type name. An empty set saves nothing.
 */
package app.ui.datetime2;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.util.MapUtils;
import kotlin.collections.SetsKt;
import app.consumed.setwhen.RemoveConsumedEvent;
import app.dataflow.operators.ParcelUtil;
import app.entity.Entity;
import app.util.CommonHelpers;
import app.sync.FakeUidsInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;

public final class SaveConsumedEntitiesRunnable implements Runnable {
	public final Set consumedEntities;

	public final User user;

	public SaveConsumedEntitiesRunnable(Set consumedEntities, User user) {
		this.consumedEntities = consumedEntities;
		this.user = user;
	}

	@Override
	public final void run() {
		final class SaveConsumedEntitiesTask extends Lambda<Unit> implements Function0<Unit> {
			@Override
			public Unit invoke() {
				Iterator iterator = SaveConsumedEntitiesRunnable.this.consumedEntities.iterator();
				while (iterator.hasNext()) {
					Entity consumedEntity = (ConsumedEntity) iterator.next();
					User user = SaveConsumedEntitiesRunnable.this.user;
					Intrinsics.checkNotNullParameter(user, "user");
					Intrinsics.checkNotNullParameter(consumedEntity, "consumedEntity");
					// Taken inside the loop, so each event gets its own instant.
					Instant now = Instant.now();
					Intrinsics.checkNotNullExpressionValue(now, "Instant.now()");
					String latestUid = consumedEntity.getLatestUid();
					String entityTypeName = consumedEntity.getEntityTypeName();
					// One UUID serves both as the event id and as input to its FakeUidsInfo.
					String uuid = CommonHelpers.generateUUID();
					FakeUidsInfo fakeUids = CommonHelpers.newFakeUidsInfo(uuid, "EntityUtils.generateUUID()");
					// Pairs the entity's latest uid with its entity type name under two fixed
					// keys.
					LinkedHashMap map = MapUtils.map("consumed_entity", latestUid,
							"consumed_entity_entity_type_name", entityTypeName);
					Intrinsics.checkNotNullExpressionValue(map, "MapUtils.map<String, Str\u2026onsumedEntityTypeName\n\t\t)");
					// A linked set of the user's uid, then the entity's uid; if both uids are
					// equal, the set holds one element.
					LinkedHashSet set = SetsKt.linkedSetOf(user.getLatestUid(), latestUid);
					Intrinsics.checkNotNullExpressionValue(set, "SetUtils.set(user.latestUid, consumedEntityUid)");
					RemoveConsumedEvent event = new RemoveConsumedEvent(uuid, user, now, 1, map, fakeUids, set);
					event.save();
				}
				return Unit.INSTANCE;
			}

			public SaveConsumedEntitiesTask() {
				super(0);
			}
		}
		// run() returns once the task is handed over; the set and the user are read when the task
		// runs.
		CommonHelpers.runInBackground(new SaveConsumedEntitiesTask());
	}
}
