/*
 * Binds a color observable to the main color of two card views as a Displayer. setValue maps a
 * missing color to the theme's primary color and binds one resulting field to both the big button
 * and the personal info tags view, while reset and hide register and clear this binder through
 * DisplayerUtils.
 */
package app.ui.card;

import android.content.Context;

import app.data.async.Observable;
import app.dataflow.Field2;
import app.entity.display2.Displayer;
import app.entity.display2.DisplayerUtils;
import app.ui.util.ColorUtils;
import app.view.binding.FlowOpsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardColorBinder implements Displayer {

	public final CardViews cardViews;
	public final Context context;

	public CardColorBinder(CardViews textViews, Context context) {
		this.cardViews = textViews;
		this.context = context;
	}

	/**
	 * Text is not displayed by this binder.
	 */
	@Override
	public void setText(Field2 field) {
	}

	@Override
	public void reset() {
		DisplayerUtils.setDisplayer(this);
	}

	@Override
	public void setValue(Observable cs) {
		// Falls back to the theme's primary color when no color is set
		final class FallbackColor extends Lambda<Integer> implements Function1<Integer, Integer> {

			public FallbackColor() {
				super(1);
			}

			@Override
			public Integer invoke(Integer i) {
				return i != null ? i.intValue() : ColorUtils.getPrimaryColor(CardColorBinder.this.context);
			}
		}
		// Both views bind to this one field, so they show the same color, fallback included.
		Field2 f = FlowOpsKt.orDefaultFlow(cs).toFlow().map(new FallbackColor());
		cardViews.getBigButton().getMainColor().bindTo(f);
		cardViews.getPersonalInfoTagsView().getMainColor().bindTo(f);
	}

	@Override
	public void hide() {
		DisplayerUtils.clearDisplayer(this);
	}
}
