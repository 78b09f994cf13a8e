package app.ui.card;

import android.view.View;

import app.data.async.WorkContext;
import app.menu.icons.ClickHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The long click listener of a click handler (passing the clicked view); null gives null.
 */
public final class LongClickListenerGetter extends Lambda<View.OnLongClickListener> implements Function2<WorkContext, ClickHandler, View.OnLongClickListener> {
	public static final LongClickListenerGetter INSTANCE = new LongClickListenerGetter();

	public LongClickListenerGetter() {
		super(2);
	}

	@Override
	public View.OnLongClickListener invoke(WorkContext context, ClickHandler handler) {
		return handler != null ? handler.createLongClickListener(true) : null;
	}
}
