/*
 * Creates a new user list by trimming the given name and saving an add-user-list event on a worker
 * thread. It collects the latest uid of the current app's service and reserves fake uids for the
 * new list, its user aggregation and one service aggregation per service. It then gathers every
 * uid the event touches. The event data carries only the trimmed name and the service uids.
 */
package app.list.actions;

import com.syvorix.android.femaentities.entities.EveryfadService;
import com.syvorix.android.femaentities.entities.User;

import app.util.MapUtils;
import app.events.userlist.AddUserListEvent;
import app.sync.FakeUidsInfo;
import app.ui.explore.RelatedApp;
import app.view.main.MainThread;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import kotlin.collections.CollectionsKt;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CreateListTask implements Runnable {
	public final User user;
	public final String listName;

	public CreateListTask(User user, String listName) {
		this.user = user;
		this.listName = listName;
	}

	@Override
	public final void run() {
		final User user = this.user;
		String listName = this.listName;
		CharSequence text = listName;
		int start = 0;
		int end = text.length() - 1;
		int startFound = 0;
		boolean atStart;

		// Trims characters up to ' ' from both ends of the name
		while (start <= end) {
			atStart = startFound == 0;
			// Any char with code 32 or below counts as blank. For "  Work " start moves from 0 to
			// 2, end moves from 6 to 5, and the kept range is "Work".
			boolean isBlank = Intrinsics.compare(text.charAt(atStart ? start : end), 32) <= 0;
			if (startFound == 0) {
				if (!isBlank) {
					startFound = 1;
				} else {
					start++;
				}
			} else {
				if (!isBlank) {
					break;
				}

				--end;
			}
		}

		// For an empty or all-blank name, start ends past end and the subsequence is empty, so an
		// empty name still reaches the event.
		CharSequence trimmed = text.subSequence(start, end + 1);
		final String name = trimmed.toString();
		Intrinsics.checkNotNullParameter(user, "user");
		Intrinsics.checkNotNullParameter(name, "listName");
		// The assertion makes a call to run on the main thread fail, so this task belongs on a
		// worker.
		MainThread.assertWorkerThread();
		// Only the current app's service is included, so the services list holds one uid and the
		// loop below makes one per-service fake uid.
		Iterable serviceEntities = CollectionsKt.listOf(RelatedApp.Companion.getInstance().service.getEntity());
		Intrinsics.checkNotNullParameter(user, "user");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(serviceEntities, "services");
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
		// Each group is added before fake uids are put into it. The list and aggregation ids are
		// stored under a null key and read back further down with the same null key.
		FakeUidsInfo fakeUids = new FakeUidsInfo();
		fakeUids.addGroup("user_list");
		String fakeId = ViewUtils.generateUUID();
		Intrinsics.checkNotNullExpressionValue(fakeId, "EntityUtils.generateFakeId()");
		fakeUids.addFakeUid("user_list", fakeId, (String) null);
		fakeUids.addGroup("list_user_aggregation");
		String fakeId2 = ViewUtils.generateUUID();
		Intrinsics.checkNotNullExpressionValue(fakeId2, "EntityUtils.generateFakeId()");
		fakeUids.addFakeUid("list_user_aggregation", fakeId2, (String) null);
		fakeUids.addGroup("everyfad_service_list_user_aggregations");
		Iterator iterator = services.iterator();
		while (iterator.hasNext()) {
			String service = (String) iterator.next();
			String fakeId3 = ViewUtils.generateUUID();
			Intrinsics.checkNotNullExpressionValue(fakeId3, "EntityUtils.generateFakeId()");
			fakeUids.addFakeUid("everyfad_service_list_user_aggregations", fakeId3, service);
		}
		Map data = MapUtils.map("name", name, "services", services);
		Intrinsics.checkNotNullExpressionValue(data, "MapUtils.map<String, Any\u2026A_SERVICES, services\n\t\t\t)");
		Set affectedThings = new HashSet();
		affectedThings.add(user.getLatestUid());
		affectedThings.add(fakeUids.getGroup("user_list").getFakeUid((String) null));
		affectedThings.add(fakeUids.getGroup("list_user_aggregation").getFakeUid((String) null));
		affectedThings.addAll(fakeUids.getGroup("everyfad_service_list_user_aggregations").getFakeUids());
		(new AddUserListEvent(eventId, user, now, 1, data, fakeUids, affectedThings)).save();
	}
}
