/*
 * Turns a user-tagged map of grouped entities into a flat list for that user. The map's entries go
 * to combineEach, with EntryValueMapper as the per-entry step and MapBuilder as the combiner. The
 * combined map is then mapped by ConsumedListBuilder, which receives this mapper and the same
 * user.
 */
package app.ui.datetime2;

import com.syvorix.android.everyfad.screen.consumedEntity.multiple.ConsumedEntitiesOverlay;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedUserMapper extends Lambda implements Function2 {
	public final ConsumedEntitiesOverlay.ConsumedItemsProvider parent;

	public ConsumedUserMapper(ConsumedEntitiesOverlay.ConsumedItemsProvider parent) {
		super(2);
		this.parent = parent;
	}

	@Override
	public Object invoke(Object o1, Object o2) {
		WorkContext receiver = (WorkContext) o1;
		TaggedData taggedData = (TaggedData) o2;
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
		// Read once so that EntryValueMapper and ConsumedListBuilder both work for the same user.
		User user = taggedData.user;
		return FlowOpsKt.combineEach(FlowKt.attributeOfValue(((Map) taggedData.data).entrySet()), new EntryValueMapper(user), MapBuilder.INSTANCE).mapTo(new ConsumedListBuilder(this, user));
	}
}
