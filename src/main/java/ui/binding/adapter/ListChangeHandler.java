/*
 * Change listener for a BindingAdapter's items: it checks only that the list is non-null and posts
 * a ReloadAction through MainThread.postOrRun, which rereads items itself.
 */
package ui.binding.adapter;

import java.util.List;

import app.view.main.MainThread;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListChangeHandler extends Lambda implements Function1 {
	public final BindingAdapter adapter;

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkParameterIsNotNull((List) obj, "it");
		MainThread.postOrRun(false, new ReloadAction(this));
		return Unit.INSTANCE;
	}

	public ListChangeHandler(BindingAdapter arrayAdapter) {
		super(1);
		this.adapter = arrayAdapter;
	}
}
