package app.ui.list;

import app.recycler.fields.ModelItem;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Holds a ModelItem as a constant observable, the form ItemsMapper combines. It holds no state, so
 * one instance is shared.
 */
public final class ValueExtractor extends Lambda implements Function1 {

	public static final ValueExtractor instance = new ValueExtractor();

	@Override
	public Object invoke(Object o) {
		return FlowKt.attributeOfValue((ModelItem) o);
	}

	public ValueExtractor() {
		super(1);
	}
}
