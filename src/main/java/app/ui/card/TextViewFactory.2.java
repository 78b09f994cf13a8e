package app.ui.card;

import android.widget.TextView;

import view.binding.ViewBindingsKt;
import ui.view.factory.ViewFactoryProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the subtitle text view only the visibility state; no other properties are bound.
 */
public final class TextViewFactory extends Lambda<ViewFactoryProvider<? super TextView>> implements Function0<ViewFactoryProvider<? super TextView>> {
	
	public static final TextViewFactory INSTANCE = new TextViewFactory();
	
	public TextViewFactory() {
		super(0);
	}
	
	@Override
	public ViewFactoryProvider<? super TextView> invoke() {
		return ViewBindingsKt.visibleState();
	}
}
