/*
 * Refills a BindingAdapter from the current value of its items field, as posted by
 * ListChangeHandler.
 */
package ui.binding.adapter;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadAction extends Lambda implements Function0 {
	public final ListChangeHandler owner;

	@Override
	public final Object invoke() {
		// Turning notification off keeps clear and addAll from each notifying; the single
		// notifyDataSetChanged at the end reports the whole swap and, in ArrayAdapter, turns
		// notification back on.
		this.owner.adapter.setNotifyOnChange(false);
		this.owner.adapter.clear();
		BindingAdapter adapter = this.owner.adapter;
		adapter.addAll((Collection) adapter.items.getValue());
		this.owner.adapter.notifyDataSetChanged();
		return Unit.INSTANCE;
	}

	public ReloadAction(ListChangeHandler listChangeHandler) {
		super(0);
		this.owner = listChangeHandler;
	}
}
