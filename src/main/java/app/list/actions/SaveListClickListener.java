/*
 * On click, saves which services a list is set to, and each service's index, as a
 * list-set-services event built on an executor. The selected services and the index map come from
 * the constructor; the user and list come from the factory options. One fake uid is reserved per
 * selected service. The event marks the user, the list and those fake uids as affected.
 */
package app.list.actions;

import android.view.View;

import com.syvorix.android.femaentities.entities.EveryfadService;
import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.event.list.ListSetServices;
import app.sync.FakeUidsInfo;
import app.ui.util.TaskRunner;
import app.util.CommonHelpers;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SaveListClickListener implements View.OnClickListener {
	public final Set selectedIds;
	public final Map serviceIndexes;
	public final ListDialogs.SaveClickListenerFactory listOptions;

	public SaveListClickListener(Set selectedIds, Map serviceIndexes, ListDialogs.SaveClickListenerFactory listOptions) {
		this.selectedIds = selectedIds;
		this.serviceIndexes = serviceIndexes;
		this.listOptions = listOptions;
	}

	@Override
	public final void onClick(View view) {
		// All event building runs inside the submitted task, so the click returns at once. The
		// selected set and index map are read only when the task runs, so changes made before then
		// are seen.
		TaskRunner.runOnExecutor(new Runnable() {
			@Override
			public final void run() {
				SaveListClickListener listener = SaveListClickListener.this;
				ListDialogs.SaveClickListenerFactory options = listener.listOptions;
				User user = options.user;
				Entity list = options.list;
				Iterable services = listener.selectedIds;
				Map indexes = listener.serviceIndexes;
				Intrinsics.checkNotNullParameter(user, "user");
				Intrinsics.checkNotNullParameter(list, "list");
				Intrinsics.checkNotNullParameter(services, "services");
				Intrinsics.checkNotNullParameter(indexes, "indexes");
				Instant now = Instant.now();
				Intrinsics.checkNotNullExpressionValue(now, "Instant.now()");
				String listUid = list.getLatestUid();
				String eventId = ViewUtils.generateUUID();
				// The helper call sets up the fake uid holder with the group named here, which the
				// loop below fills.
				FakeUidsInfo fakeUids = CommonHelpers.createFakeUids(eventId, "EntityUtils.generateUUID()", "everyfad_service_list_user_aggregation");
				Iterator iterator = services.iterator();
				while (iterator.hasNext()) {
					// The selected set must contain only service entities; any other element fails
					// this cast.
					EveryfadService service = (EveryfadService) iterator.next();
					String fakeId = ViewUtils.generateUUID();
					Intrinsics.checkNotNullExpressionValue(fakeId, "EntityUtils.generateFakeId()");
					fakeUids.addFakeUid("everyfad_service_list_user_aggregation", fakeId, service.getUid());
				}
				Pair[] pairs = new Pair[3];
				// The list's latest uid is sent under the aggregation key. With an empty
				// selection, the services list and the fake uid group are both empty, but the
				// event is still saved.
				pairs[0] = new Pair<>("list_user_aggregation", listUid);
				int capacity = CollectionsKt.collectionSizeOrDefault(services, 10);
				ArrayList serviceUids = new ArrayList<>(capacity);
				for (EveryfadService service : (Iterable<EveryfadService>) services) {
					serviceUids.add(service.getUid());
				}
				pairs[1] = new Pair<>("services", serviceUids);
				int mapCapacity = MapsKt.mapCapacity(indexes.size());
				// Indexes are re-keyed from service objects to their uids, keeping the source
				// map's iteration order.
				HashMap indexesByUid = new LinkedHashMap<>(mapCapacity);
				for (Map.Entry entry : (Set<Map.Entry>) indexes.entrySet()) {
					indexesByUid.put(((EveryfadService) entry.getKey()).getUid(), entry.getValue());
				}
				pairs[2] = new Pair<>("indexes", indexesByUid);
				Map data = kotlin.collections.MapsKt.mapOf(pairs);
				// The user and list uids are joined with the fake uids into one set, so any
				// duplicates among them appear once.
				Set affectedThings = kotlin.collections.SetsKt.plus(kotlin.collections.SetsKt.setOf(new String[]{user.getLatestUid(), listUid}),
						fakeUids.getGroup("everyfad_service_list_user_aggregation").getFakeUids());
				new ListSetServices(eventId, user, now, 1, data, fakeUids, affectedThings).save();
			}
		});
	}
}
