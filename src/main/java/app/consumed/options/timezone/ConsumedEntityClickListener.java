/*
 * Handles the delete dialog's positive button. It saves a removal event for the consumed entity on
 * an executor and closes the options screen without waiting for that save.
 */
package app.consumed.options.timezone;

import app.util.ViewUtils;
import android.content.DialogInterface;

import app.consumed.setwhen.RemoveConsumedEvent;
import app.util.MapUtils;
import app.entity.Entity;
import app.sync.FakeUidsInfo;
import app.ui.stack2.StackScreen;
import app.ui.util.TaskRunner;

import com.syvorix.android.femaentities.entities.User;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ConsumedEntityClickListener implements DialogInterface.OnClickListener {
	public final ConsumedEntityOptionsBase<?> options;

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// All event data is gathered inside the task, so the entity's latest uid is read when the
		// task runs rather than at click time.
		TaskRunner.runOnExecutor(new Runnable() {
			@Override
			public final void run() {
				ConsumedEntityOptionsBase<?> options = ConsumedEntityClickListener.this.options;
				User user = options.user;
				Entity consumedEntity = options.consumedEntity;
				org.threeten.bp.Instant time = org.threeten.bp.Instant.now();
				String consumedEntityUid = consumedEntity.getLatestUid();
				String consumedEntityTypeName = consumedEntity.getEntityTypeName();
				String uid = ViewUtils.generateUUID();
				FakeUidsInfo fakeUidsInfo = new FakeUidsInfo();
				LinkedHashMap fakeUids = MapUtils.map("consumed_entity", consumedEntityUid,
						"consumed_entity_entity_type_name", consumedEntityTypeName);
				// Links the event to both the user and the consumed entity. The linked set keeps
				// that order and collapses the two if the uids are equal.
				LinkedHashSet dependentUids = ViewUtils.setOf(user.getLatestUid(), consumedEntityUid);
				new RemoveConsumedEvent(uid, user, time, 1, fakeUids, fakeUidsInfo, dependentUids).save();
			}
		});
		// Runs on the clicking thread right after scheduling, so the screen closes whatever later
		// happens to the save.
		StackScreen screen = options.stackItem;
		screen.stack.requestPop(screen);
	}

	public ConsumedEntityClickListener(ConsumedEntityOptionsBase<?> options) {
		this.options = options;
	}
}
