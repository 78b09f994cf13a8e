/*
 * Describes one kind of row: how to create its view from a Context, how to bind an item into it,
 * and a numeric id. Ids come from a static AtomicInteger, so each ViewType built without an
 * explicit id takes the next number, starting at 0, with no two threads getting the same one.
 */
package app.recycler.fields;

import android.content.Context;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class ViewType<T, V extends View> {
	public final int id;
	public final Function2<V, T, Unit> viewBinder;
	public final Function1<Context, V> viewCreator;

	public ViewType(Function1<? super Context, ? extends V> viewCreator, Function2<? super V, ? super T, Unit> viewBinder) {
		// nextId runs before the explicit-id constructor, which already makes the same null checks
		// as the two lines below.
		this(nextId(), viewCreator, viewBinder);
		Intrinsics.checkParameterIsNotNull(viewCreator, "viewCreator");
		Intrinsics.checkParameterIsNotNull(viewBinder, "viewBinder");
	}

	public static final int nextId() {
		return idCounter.getAndIncrement();
	}

	public ViewType(int i, Function1<? super Context, ? extends V> viewCreator, Function2<? super V, ? super T, Unit> viewBinder) {
		Intrinsics.checkParameterIsNotNull(viewCreator, "viewCreator");
		Intrinsics.checkParameterIsNotNull(viewBinder, "viewBinder");
		this.id = i;
		// The casts only drop the wildcard bounds so the fields can be called with exact V and T;
		// the same function objects are stored.
		this.viewCreator = (Function1<Context, V>) (Function1) viewCreator;
		this.viewBinder = (Function2<V, T, Unit>) (Function2) viewBinder;
	}

	// bit 2 of the default mask selects the binder that does nothing
	public ViewType(Function1 function1, Function2 function2, int i) {
		this(function1, (i & 2) != 0 ? NoopBinder.INSTANCE : function2);
	}

	/**
	 * Initialized when the class loads, before any constructor can call nextId.
	 */
	public static final AtomicInteger idCounter = new AtomicInteger();
	public static final ViewType NONE = null;
}
