package app.ui.gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards a boolean state of the list to an {@link InfiniteListView}:
 * kind 0 changes the progress visibility, kind 1 the placeholder visibility.
 */
public final class StateChangeHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
	/**
	 * 0 routes to the progress visibility and 1 to the placeholder. Any other value only fails
	 * when invoke is called.
	 */
	public final int kind;
	public final Object view;

	public StateChangeHandler(int kind, Object view) {
		super(1);
		this.kind = kind;
		this.view = view;
	}

	@Override
	public final Unit invoke(Boolean value) {
		switch (kind) {
			case 0: {
				// Unboxing a null Boolean throws a NullPointerException.
				boolean visible = value;
				((InfiniteListView<?, ?>) view).onProgressVisibilityChanged(visible);
				return Unit.INSTANCE;
			}
			case 1: {
				boolean empty = value;
				// Views without a placeholder ignore the empty state.
				if (((InfiniteListView<?, ?>) view).getPlaceholderView() != null) {
					((InfiniteListView<?, ?>) view).setPlaceholderVisible(empty);
				}
				return Unit.INSTANCE;
			}
			default:
				// Throwing null raises a NullPointerException.
				throw null;
		}
	}
}
