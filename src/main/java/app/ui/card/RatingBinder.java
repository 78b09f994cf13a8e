/*
 * Binds a RatingGroup observable to a rating TextView. The group is reduced by RatingPicker,
 * RatingValueFormatter turns the result into the view's text, and the view's visibility follows
 * that reduced value mapped through NonNullFilter.
 */
package app.ui.card;

import android.widget.TextView;

import app.ui.binding.ImageBindings;
import app.rating.group.RatingGroup;
import app.ui.rating.RatingValueFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.async.Observable;
import view.binding.ViewBindingsKt;

public final class RatingBinder extends Lambda<Unit> implements Function2<TextView, Observable<? extends RatingGroup>, Unit> {

	public static final RatingBinder INSTANCE = new RatingBinder();

	public RatingBinder() {
		super(2);
	}

	@Override
	public Unit invoke(TextView text, Observable<? extends RatingGroup> observable) {
		Intrinsics.checkNotNullParameter(text, "$receiver");
		Intrinsics.checkNotNullParameter(observable, "data");
		// Text and visibility both derive from this one mapped observable, so they change
		// together.
		final Observable filterEmpty = observable.mapTo(RatingPicker.INSTANCE);
		Intrinsics.checkNotNullParameter(text, "textView");
		Intrinsics.checkNotNullParameter(filterEmpty, "rating");
		ImageBindings.setTextWithDefaults(
				text, filterEmpty.mapTo(RatingValueFormatter.INSTANCE), false, 2);
		ViewBindingsKt.setVisible(text, filterEmpty.asFlow().map(NonNullFilter.INSTANCE));
		return Unit.INSTANCE;
	}
}
