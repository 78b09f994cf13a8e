/*
 * Delay selector for sampling: the previous signal is ignored, and the delay is timeoutMillis when
 * the new signal is Loading, else 0; with 500, a Loading gives 500 and a Loaded gives 0.
 */
package app.data.async;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimestampSelector extends Lambda implements Function2 {
	public final long timeoutMillis;

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Signal signal = (Signal) obj;
		Signal signal2 = (Signal) obj2;
		Intrinsics.checkParameterIsNotNull(signal, "<anonymous parameter 0>");
		Intrinsics.checkParameterIsNotNull(signal2, "data");
		return signal2 instanceof Loading ? timeoutMillis : 0;
	}

	public TimestampSelector(long j) {
		super(2);
		this.timeoutMillis = j;
	}
}
