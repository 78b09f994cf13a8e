/*
 * Base type for the load states an observable emits, with shared PENDING (a Loading) and
 * EMPTY_ERROR (an Error with all three fields null) instances and a lazily built Field2 view of
 * the signal.
 */
package app.data.async;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Signal<T> {
	public static final Companion COMPANION = new Companion(null);
	public Field2<? extends Signal<? extends T>> cachedFlow;
	public static final Loading PENDING = new Loading();
	public static final Error EMPTY_ERROR = new Error(null, null, null);

	public Signal(DefaultConstructorMarker marker) {
	}

	public Signal() {
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}

	public Field2<? extends Signal<T>> asFlow() {
		// Built on the first call and reused after; if findOrCreateField returns null, the check
		// below throws a NullPointerException.
		if (this.cachedFlow == null) {
			this.cachedFlow = ParcelUtil.findOrCreateField(this);
		}
		Field2 field2 = this.cachedFlow;
		if (field2 != null) {
			return field2;
		}
		Intrinsics.throwNpe();
		throw null;
	}
}
