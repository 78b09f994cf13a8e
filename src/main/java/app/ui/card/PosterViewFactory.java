/*
 * Builds the view property used for MediaCard2's logo image: 8 dp of padding on every side,
 * converted with the card as the view, merged with FIT_CENTER scaling. It is produced fresh each
 * time invoke runs.
 */
package app.ui.card;

import android.widget.ImageView;

import app.util.ViewUtils;
import view.binding.StateUtils;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PosterViewFactory extends Lambda<ViewProperty<ImageView>> implements Function0<ViewProperty<ImageView>> {
	
	@Override
	public ViewProperty<ImageView> invoke() {
		return StateUtils.merge(
				ViewBindingsKt.paddingAllOf(ViewUtils.dpToPx(view, 8)),
				FlowOpsKt.scaleTypeBinding(ImageView.ScaleType.FIT_CENTER)
		);
	}
	
	public final MediaCard2 view;
	
	public PosterViewFactory(MediaCard2 card) {
		// Arity 0, matching Function0.
		super(0);
		this.view = card;
	}
}
