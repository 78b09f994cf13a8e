/*
 * Supplies the view property that decorates an EntityCardView logo, title or subtitle displayer,
 * chosen by kind. Each of kinds 0, 1 and 2 returns ViewBindingsKt.visibleState().
 */
package app.ui.gallery;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;

/**
 * Creates the decorators of the logo, title and subtitle of an {@link EntityCardView}
 */
public final class PlaceholderDecoratorFactory extends Lambda<ViewProperty<? super View>> implements Function0<ViewProperty<? super View>> {
	public static final PlaceholderDecoratorFactory LOGO = new PlaceholderDecoratorFactory(0);
	public static final PlaceholderDecoratorFactory TITLE = new PlaceholderDecoratorFactory(1);
	public static final PlaceholderDecoratorFactory SUBTITLE = new PlaceholderDecoratorFactory(2);
	/**
	 * Only the values 0, 1 and 2 are used, by the three shared constants.
	 */
	public final int kind;

	@Override
	public final ViewProperty<? super View> invoke() {
		switch (kind) {
			case 0:
				return ViewBindingsKt.visibleState();
			case 1:
				return ViewBindingsKt.visibleState();
			case 2:
				return ViewBindingsKt.visibleState();
			default:
				throw null;
		}
	}

	public PlaceholderDecoratorFactory(int kind) {
		// Arity 0 matches Function0, since invoke takes no arguments.
		super(0);
		this.kind = kind;
	}
}
