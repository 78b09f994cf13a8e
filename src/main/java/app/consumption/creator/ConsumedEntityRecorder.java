/*
 * Saves an event that removes a consumed entry for a user when a dialog button is pressed. The two
 * fields are fixed at construction. The click handler moves the work onto a background executor,
 * so the dialog callback returns at once and the save does not run on the calling thread.
 */
package app.consumption.creator;

import android.content.DialogInterface;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.consumed.setwhen.RemoveConsumedEvent;
import app.util.MapUtils;
import app.entity.Entity;
import app.sync.FakeUidsInfo;
import app.ui.util.TaskRunner;
import app.util.ViewUtils;
import org.threeten.bp.Instant;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ConsumedEntityRecorder implements DialogInterface.OnClickListener {
	public final User user;
	public final ConsumedEntity entity;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any button triggers the save, because `which` is never checked. The event carries the
		// current instant, a fresh UUID, an empty FakeUidsInfo and version number 1.
		TaskRunner.runOnExecutor(new Runnable() {
			@Override
			public final void run() {
				User user = ConsumedEntityRecorder.this.user;
				Entity consumedEntity = ConsumedEntityRecorder.this.entity;
				Instant now = Instant.now();
				String consumedEntityUid = consumedEntity.getLatestUid();
				String consumedEntityTypeName = consumedEntity.getEntityTypeName();
				String uuid = ViewUtils.generateUUID();
				FakeUidsInfo fakeUidsInfo = new FakeUidsInfo();
				// The payload map pairs the entry's latest uid with its entity type name, under
				// the two keys the event reads.
				LinkedHashMap consumedEntity_ = MapUtils.map( "consumed_entity", consumedEntityUid, "consumed_entity_entity_type_name", consumedEntityTypeName);
				// The dependency set holds the user's uid and the entry's uid, in that order. If
				// both uids were equal, the set would hold one element.
				LinkedHashSet dependencies = ViewUtils.setOf(user.getLatestUid(), consumedEntityUid);
				new RemoveConsumedEvent(uuid, user, now, 1, consumedEntity_, fakeUidsInfo, dependencies).save();
			}
		});
	}
	public ConsumedEntityRecorder(User user, ConsumedEntity entity) {
		this.user = user;
		this.entity = entity;
	}
}
