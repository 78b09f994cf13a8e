/*
 * Produces a view property for a TextView by merging the source CardViews' tagCollection property
 * with a visibility binding. The source is read again each time invoke runs.
 */
package app.ui.card;

import android.widget.TextView;

import view.binding.StateUtils;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TitleViewFactory extends Lambda<ViewProperty<TextView>> implements Function0<ViewProperty<TextView>> {
	
	@Override
	public ViewProperty<TextView> invoke() {
		return StateUtils.merge(
				source.tagCollection,
				ViewBindingsKt.visibleState()
		);
	}
	
	public final CardViews source;
	
	public TitleViewFactory(CardViews card) {
		super(0);
		this.source = card;
	}
}
