/*
 * Adapts a transform that returns a Field2 into one that returns that field wrapped by
 * FlowKt.async, so flatMapValues can hand it to FlowKt.derive.
 */
package app.data.async;

import app.dataflow.Field2;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlatMapTransform extends Lambda implements Function2 {
	public final Function2 transform;

	@Override
	public final Object invoke(Object receiver, Object value) {
		// The WorkContext receiver must be non-null; the value is passed on unchecked.
		Intrinsics.checkParameterIsNotNull((WorkContext) receiver, "$receiver");
		return FlowKt.async((Field2) this.transform.invoke(receiver, value));
	}

	public FlatMapTransform(Function2 function2) {
		super(2);
		this.transform = function2;
	}
}
