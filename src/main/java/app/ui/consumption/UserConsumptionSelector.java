package app.ui.consumption;

import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Given the entities of a user, computes the earliest date at which the user consumes one of them.
 */
public final class UserConsumptionSelector extends Lambda implements Function2 {

	public static final UserConsumptionSelector INSTANCE = new UserConsumptionSelector();

	public UserConsumptionSelector() {
		super(2);
	}

	@Override public Object invoke(Object workContext, Object tagged) {
		// Raw types: the argument must be a TaggedData whose data is a List, or the cast throws
		// ClassCastException.
		final TaggedData it = (TaggedData) tagged;
		final User user = it.user;
		// WhenUserSelector gives each entity's date for the tagged user. EarliestDateSelector
		// keeps the smallest.
		return FlowOpsKt.transformComputed(FlowKt.attributeOfValue((List) it.data), (kotlin.jvm.functions.Function1) new WhenUserSelector(user), EarliestDateSelector.INSTANCE);
	}
}
