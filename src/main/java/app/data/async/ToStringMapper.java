/*
 * Work transform that turns each value into String.valueOf(value), so null becomes the text null;
 * asStrings uses the shared INSTANCE, and the WorkContext receiver must be non-null.
 */
package app.data.async;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToStringMapper extends Lambda implements Function2 {
	public static final ToStringMapper INSTANCE = new ToStringMapper();

	@Override
	public final Object invoke(Object receiver, Object value) {
		Intrinsics.checkParameterIsNotNull((WorkContext) receiver, "$receiver");
		return String.valueOf(value);
	}

	public ToStringMapper() {
		super(2);
	}
}
