/*
 * Saves an explore block as a list by building an add-explore-block event on a worker thread. The
 * block uid in the view model decides whether the full block description or just that uid is sent.
 * Fake uids are reserved for the list's user aggregation and for one service aggregation per
 * service of the current app. Every touched uid is collected before the save. For a block with no
 * saved uid, the view model receives the block's fake uid from the event before the event is
 * saved.
 */
package app.list.actions;

import com.syvorix.android.femaentities.entities.EveryfadService;
import com.syvorix.android.femaentities.entities.User;

import app.util.MapUtils;
import app.explore.ExploreBlock2;
import app.explore.ExploreViewModel;
import app.list.explore.AddExploreBlock;
import app.sync.FakeUidsInfo;
import app.sync.LocalEvent;
import app.sync.SyncEvent;
import app.ui.explore.RelatedApp;
import app.util.CommonHelpers;
import app.view.main.MainThread;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import kotlin.collections.CollectionsKt;
import app.util.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExploreBlockSaveTask implements Runnable {
	public final User user;
	public final String listName;
	public final ExploreViewModel exploreBlockManager;

	public ExploreBlockSaveTask(User user, String listName, ExploreViewModel exploreBlockManager) {
		this.user = user;
		this.listName = listName;
		this.exploreBlockManager = exploreBlockManager;
	}

	@Override
	public final void run() {
		final User user = this.user;
		// The name is trimmed with Kotlin's whitespace rules and stays null when none was given.
		// Unlike list creation, a null name is passed into the data map.
		final String name = this.listName != null ? kotlin.text.StringsKt.trim(this.listName).toString() : null;
		final ExploreViewModel exploreBlockListManager = this.exploreBlockManager;
		Intrinsics.checkNotNullParameter(user, "user");
		Intrinsics.checkNotNullParameter(exploreBlockListManager, "exploreBlockListManager");
		// Calling run on the main thread trips this assertion.
		MainThread.assertWorkerThread();
		Iterable serviceEntities = CollectionsKt.listOf(RelatedApp.Companion.getInstance().service.getEntity());
		Intrinsics.checkNotNullParameter(user, "user");
		Intrinsics.checkNotNullParameter(serviceEntities, "services");
		Intrinsics.checkNotNullParameter(exploreBlockListManager, "exploreBlock");
		Collection serviceUids = new ArrayList(CollectionsKt.collectionSizeOrDefault(serviceEntities, 10));
		for (Object item : serviceEntities) {
			EveryfadService service = (EveryfadService) item;
			String latestUid = service.getLatestUid();
			serviceUids.add(latestUid);
		}
		List services = (List) serviceUids;
		Instant now = Instant.now();
		Intrinsics.checkNotNullExpressionValue(now, "Instant.now()");
		String eventId = ViewUtils.generateUUID();
		Intrinsics.checkNotNullExpressionValue(eventId, "EntityUtils.generateUUID()");
		FakeUidsInfo fakeUids = new FakeUidsInfo();
		// The block uid is read here and three more times below. Every branch assumes the same
		// answer, so the value must not change while run executes.
		String savedBlockId = exploreBlockListManager.blockUid.getValue();
		fakeUids.addGroup("explore_block");
		// Only an unsaved block reaches this helper with the explore_block group; for a saved
		// block the group stays empty.
		if (savedBlockId == null) {
			CommonHelpers.reportWithTimestamp("EntityUtils.generateFakeId()", fakeUids, "explore_block", null);
		}
		fakeUids.addGroup("list_user_aggregation");
		String fakeId = ViewUtils.generateUUID();
		Intrinsics.checkNotNullExpressionValue(fakeId, "EntityUtils.generateFakeId()");
		fakeUids.addFakeUid("list_user_aggregation", fakeId, (String) null);
		fakeUids.addGroup("everyfad_service_list_user_aggregations");
		Iterator iterator = services.iterator();
		while (iterator.hasNext()) {
			String service = (String) iterator.next();
			String fakeId2 = ViewUtils.generateUUID();
			Intrinsics.checkNotNullExpressionValue(fakeId2, "EntityUtils.generateFakeId()");
			fakeUids.addFakeUid("everyfad_service_list_user_aggregations", fakeId2, service);
		}
		// An unsaved block is sent as a whole, a saved one only by its uid
		Serializable savedBlockObjectOrUid = exploreBlockListManager.blockUid.getValue() == null ? new LinkedHashMap(5) : null;
		if (savedBlockObjectOrUid != null) {
			// The map holds the view model's block name plus the block's type id, type uid, entity
			// types and extra: five entries in insertion order.
			Map blockData = (Map) savedBlockObjectOrUid;
			blockData.put("name", exploreBlockListManager.blockName.getValue());
			ExploreBlock2 block = exploreBlockListManager.exploreBlock;
			String exploreBlockTypeId = block.exploreBlockTypeId;
			String exploreBlockTypeUid = block.exploreBlockTypeUid;
			Set<String> entityTypesFlags = block.entityTypes;
			Object extra = block.extra;
			blockData.put("fema_explore_block_type_id", exploreBlockTypeId);
			blockData.put("fema_explore_block_type_uid", exploreBlockTypeUid);
			blockData.put("entity_types", entityTypesFlags);
			blockData.put("extra", extra);
		} else {
			savedBlockObjectOrUid = (Serializable) exploreBlockListManager.blockUid.getValue();
		}
		// The explore_block entry is either the description map or the saved uid string.
		Map data = MapUtils.map("name", name, "services", services, "explore_block", savedBlockObjectOrUid);
		Intrinsics.checkNotNullExpressionValue(data, "MapUtils.map<String, Any\u2026ock.savedUid().value\n\t\t\t)");
		Set affectedThings = new HashSet();
		affectedThings.add(user.getLatestUid());
		FakeUidsInfo.FakeUidGroupInfo blockGroup = fakeUids.getGroup("explore_block");
		// The block's fake uid counts as affected only when the group holds one, which for a saved
		// block it never does.
		if (!((Set) blockGroup.getFakeUids()).isEmpty()) {
			affectedThings.add(blockGroup.getFakeUid((String) null));
		}
		affectedThings.add(fakeUids.getGroup("list_user_aggregation").getFakeUid((String) null));
		affectedThings.addAll(fakeUids.getGroup("everyfad_service_list_user_aggregations").getFakeUids());
		LocalEvent event = new AddExploreBlock(eventId, user, now, 1, data, fakeUids, affectedThings);
		// The fake uid is taken from the built event, so the view model and the saved event share
		// the same id; this happens before save.
		if (exploreBlockListManager.blockUid.getValue() == null) {
			exploreBlockListManager.updateBlockUid(SyncEvent.getFakeUidDefault(event, "explore_block", null, 2, null));
		}
		event.save();
	}
}
