package app.consumed.options.timezone;

import android.content.DialogInterface;

import app.consumed.setwhen.RemoveConsumedEvent;
import app.dataflow.operators.ParcelUtil;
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
		// Saving the removal event runs on an executor. The overlay is finished below without
		// waiting for the save to complete.
		TaskRunner.runOnExecutor(new Runnable() {
			@Override
			public final void run() {
				ConsumedEntityOptionsBase<?> options = ConsumedEntityClickListener.this.options;
				User user = options.user;
				Entity consumedEntity = options.consumedEntity;
				s3.a.a.e time = s3.a.a.e.R();
				String consumedEntityUid = consumedEntity.getLatestUid();
				String consumedEntityTypeName = consumedEntity.getEntityTypeName();
				String uid = j3.a.a.a.e.q0();
				// The same freshly generated uid identifies the event and feeds its fake-uid info.
				FakeUidsInfo fakeUidsInfo = f.c.b.a.a.b0(uid, "EntityUtils.generateUUID()");
				LinkedHashMap fakeUids = ParcelUtil.map("consumed_entity", consumedEntityUid,
						"consumed_entity_entity_type_name", consumedEntityTypeName);
				// The removal depends on both the user's and the consumed entity's latest uids.
				LinkedHashSet dependentUids = k3.h.e.g.G(user.getLatestUid(), consumedEntityUid);
				new RemoveConsumedEvent(uid, user, time, 1, fakeUids, fakeUidsInfo, dependentUids).save();
			}
		});
		StackScreen screen = options.stackItem;
		screen.stack.finish(screen);
	}

	public ConsumedEntityClickListener(ConsumedEntityOptionsBase<?> options) {
		this.options = options;
	}
}
