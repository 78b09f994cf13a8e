package app.ui.list;

import app.recycler.fields.ModelItem;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Unwraps the value held by a ModelItem. It holds no state, so one instance is shared.
 */
public final class ValueExtractor extends Lambda implements Function1 {

	public static final ValueExtractor instance = new ValueExtractor();

	@Override
	public Object invoke(Object o) {
		return ((ModelItem) o).item;
	}

	public ValueExtractor() {
		super(1);
	}
}
