package app.ui.card;

import android.widget.TextView;

import view.binding.StateUtils;
import view.binding.ViewBindingsKt;
import ui.view.factory.ViewFactoryProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the title view's properties: the source card's titleProperties merged with visibility
 * state.
 */
public final class TitleViewFactory extends Lambda<ViewFactoryProvider<? super TextView>> implements Function0<ViewFactoryProvider<? super TextView>> {
	
	@Override
	public ViewFactoryProvider<? super TextView> invoke() {
		return StateUtils.merge(
				source.titleProperties,
				ViewBindingsKt.visibleState()
		);
	}
	
	public final TitleCard source;
	
	public TitleViewFactory(TitleCard card) {
		super(0);
		this.source = card;
	}
}
