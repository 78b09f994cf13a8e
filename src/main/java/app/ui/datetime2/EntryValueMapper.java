/*
 * Processes one map entry whose value is an iterable of consumed entities. combineEach receives
 * them with a ConsumedEntityTimestampMapper built on this mapper, so it can read the user, and
 * with SortedSetBuilder as the combiner, which orders them by descending key.
 */
package app.ui.datetime2;

import com.syvorix.android.femaentities.entities.User;

import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntryValueMapper extends Lambda implements Function1 {
	public final User user;

	public EntryValueMapper(User user) {
		super(1);
		this.user = user;
	}

	@Override
	public Object invoke(Object o) {
		Map.Entry entry = (Map.Entry) o;
		Intrinsics.checkNotNullParameter(entry, "it");
		return FlowOpsKt.combineEach(FlowKt.attributeOfValue((Iterable) entry.getValue()), new ConsumedEntityTimestampMapper(this), SortedSetBuilder.INSTANCE);
	}
}
