package app.personalnote.ui;

import app.data.async.Observable;
import app.ui.card2.ItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A {@link Function1} which binds the controller of an {@link ItemView} to the entity resolved from {@link #data}, then runs
 * {@link #setup} on it.
 */
public final class ControllerSetup implements Function1<ItemView, Unit> {
	public final Observable data;
	public final Function1<ItemView, Unit> setup;

	public ControllerSetup(Observable data, Function1<ItemView, Unit> setup) {
		this.data = data;
		this.setup = setup;
	}

	@Override
	public Unit invoke(ItemView itemView) {
		// The source is bound before setup runs, so setup works on an item view already tied to
		// the resolved entity.
		itemView.getController().state.setSource(data.mapTo(UserNoteResolver.INSTANCE));
		setup.invoke(itemView);
		return Unit.INSTANCE;
	}
}
