package app.movie.detail;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adds the movie card's subtitle to the text container, with the card margin on the sides and
 * below.
 */
public final class SubtitleAttacher extends Lambda<Unit> implements Function1<View, Unit> {
	public final LinearLayout container;
	public final LinearLayout.LayoutParams params;
	public final int margin;

	public SubtitleAttacher(LinearLayout container, LinearLayout.LayoutParams params, int margin) {
		super(1);
		this.container = container;
		this.params = params;
		this.margin = margin;
	}

	@Override
	public Unit invoke(View view) {
		params.setMargins(margin, 0, margin, margin);
		container.addView(view, params);
		return Unit.INSTANCE;
	}
}
