/*
 * View binder that does nothing and returns Unit; only the view must be non-null, and the item is
 * ignored. ViewType's mask constructor falls back to this shared INSTANCE.
 */
package app.recycler.fields;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopBinder extends Lambda implements Function2 {
	public static final NoopBinder INSTANCE = new NoopBinder();

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Intrinsics.checkParameterIsNotNull((View) obj, "<anonymous parameter 0>");
		return Unit.INSTANCE;
	}

	public NoopBinder() {
		super(2);
	}
}
