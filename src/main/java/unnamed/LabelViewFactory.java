/*
 * Creates a new ConsumedOptionsView.ItemView from the ConsumedOptionsView held in holder, using
 * that view's context. Modes 0 and 1 do exactly the same, and any other mode throws
 * NullPointerException.
 */
package unnamed;

import android.content.Context;

import app.ui.consumption2.ConsumedOptionsView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LabelViewFactory extends Lambda<ConsumedOptionsView.ItemView> implements Function0<ConsumedOptionsView.ItemView> {

	public final int mode;
	public final Object holder;

	@Override
	public final ConsumedOptionsView.ItemView invoke() {
		ConsumedOptionsView view;
		Context context;
		switch (this.mode) {
			case 0:
				view = (ConsumedOptionsView) this.holder;
				context = view.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "context");
				// ItemView is an inner class, so each new item is bound to this
				// ConsumedOptionsView as its outer instance.
				return view.new ItemView(context);
			case 1:
				view = (ConsumedOptionsView) this.holder;
				context = view.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "context");
				return view.new ItemView(context);
			default:
				throw null;
		}
	}

	public LabelViewFactory(int i, Object consumedOptionsView) {
		super(0);

		mode = i;
		holder = consumedOptionsView;
	}
}
