package app.personalnote.ui;

import app.data.async.Observable;
import app.menu.icons.RecyclingViewBinder;
import app.ui.widget2.FlowLayout;
import app.view.binding.FlowOpsKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A {@link Function1} which binds the items of {@link #text} to a {@link FlowLayout} through a {@link RecyclingViewBinder}, then
 * runs {@link #setup} on it.
 */
public final class ContentSetupper implements Function1<FlowLayout, Unit> {
	/**
	 * An {@link Observable} holding the items to show in the layout
	 */
	public final Observable text;
	/**
	 * The {@link Function0} handed to the {@link RecyclingViewBinder}
	 */
	public final Function0 action;
	/**
	 * The {@link Function2} handed to the {@link RecyclingViewBinder}
	 */
	public final Function2 builder;
	/**
	 * Further setup, run after the items have been bound
	 */
	public final Function1<FlowLayout, Unit> setup;

	public ContentSetupper(Function0 action, Function2 builder, Observable text, Function1<FlowLayout, Unit> setup) {
		this.action = action;
		this.builder = builder;
		this.text = text;
		this.setup = setup;
	}

	@Override
	public Unit invoke(FlowLayout layout) {
		// A null or not yet loaded items value binds as an empty list, so the layout starts empty
		// instead of waiting.
		new RecyclingViewBinder<>(layout, action, builder).itemsSource.bindTo(FlowOpsKt.valueOr(text, EmptyList.INSTANCE));
		// Runs after binding, so setup sees the layout with its items source already set.
		setup.invoke(layout);
		return Unit.INSTANCE;
	}
}
