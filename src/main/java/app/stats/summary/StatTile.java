/*
 * A vertical, centered tile that shows a stat's name above its value. Both TextViews are created
 * through a view factory obtained from the tile. The stat observable drives both views: the
 * title's state comes from combining the stat's nameText with the surface and divider colors
 * through RangeTextFormatter, and the value shows the stat's labelText. buildStyledText chooses
 * between showing the text whole in large type and enlarging only its digits.
 */
package app.stats.summary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import app.dataflow.Field2;
import view.binding.ViewBindingsKt;
import view.binding.StateUtils;
import view.binding.ViewProperty;
import view.binding.ViewStateHolder;
import view.binding.ViewStatesKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.data.async.FlowStrategies;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.ui.binding.ImageBindings;
import app.usage.series.CountStatBase;
import app.ui.util.Dimens;
import app.ui.util.ColorScheme;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import widgets.text.style.TextStyles;

public final class StatTile extends LinearLayout {
	public final TextView titleView;

	public final TextView valueView;

	/**
	 * Set by callers. The title state and the value text are both derived from it, so replacing it
	 * updates the whole tile.
	 */
	public final MutableObservable<CountStatBase<?>> stat = FlowKt.<CountStatBase<?>>emptyState();

	public StatTile(@NonNull Context context)
	{
		super(context);
		PrefetchViewFactory titleSpec = ViewFactoryKt.fromView(this).newTextView();
		ViewFactoryProvider titleHost = titleSpec.scope;
		View titleRaw = (View) titleSpec.create.invoke(titleHost.context);
		TextView title = (TextView) titleRaw;
		title.setGravity(Gravity.CENTER);
		titleHost.attach.invoke(titleRaw);
		titleView = title;

		PrefetchViewFactory valueSpec = ViewFactoryKt.fromView(this).newTextView();
		ViewFactoryProvider valueHost = valueSpec.scope;
		View valueRaw = (View) valueSpec.create.invoke(valueHost.context);
		TextView value = (TextView) valueRaw;
		value.setGravity(Gravity.CENTER);
		// Only the value view gets the large style here; the title's text, size and color arrive
		// through its state instead.
		TextStyles.applyLargeStyle(value, null, 1);
		valueHost.attach.invoke(valueRaw);
		valueView = value;

		ViewUtils.setupView(this);

		final @Px int padding = Dimens.DP16;
		this.setPadding(padding, padding, padding, padding);

		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);

		ViewStateHolder titleStates = ViewStatesKt.states(titleView);

		final class StyledTextMapper extends Lambda<Observable<? extends ViewProperty<? super TextView>>> implements Function2<WorkContext, CountStatBase<?>, Observable<? extends ViewProperty<? super TextView>>> {
			StyledTextMapper() {
				super(2);
			}

			@Override
			public Observable<? extends ViewProperty<? super TextView>> invoke(WorkContext $receiver, CountStatBase<?> s) {
				Intrinsics.checkNotNullParameter($receiver, "$receiver");
				Intrinsics.checkNotNullParameter(s, "s");
				// The name text and the two scheme colors are combined with the ASYNC strategy.
				// RangeTextFormatter, which receives this tile, performs the combination.
				return FlowKt.combineAttributes(new Observable[]{s.nameText(), FlowKt.async(ColorScheme.DefaultColorScheme.INSTANCE.surface()), FlowKt.async(ColorScheme.DefaultColorScheme.INSTANCE.divider())}, FlowStrategies.ASYNC, new RangeTextFormatter(StatTile.this));
			}
		}
		// flatMap switches to the new stat's sources whenever stat changes, and the result is
		// stored as a title state under a fresh key object.
		Field2<?> styledText = stat.flatMap(new StyledTextMapper()).toFlow();
		titleStates.putState(new Object(), styledText);

		// Keeps the title at least 64dp tall regardless of its text.
		titleView.setMinHeight(ViewUtils.dpToPx(this, 64));
		// The value view shows labelText, taken through the shared StatTextSelector.
		ImageBindings.setTextWithDefaults(valueView, stat.flatMap(StatTextSelector.instance), false, 2);

		this.addView(titleView);
		this.addView(valueView);
	}

	// A purely numeric text is shown large in the first color; otherwise only its digits are enlarged and highlighted.
	public static final ViewProperty buildStyledText(StatTile tile, CharSequence text, @ColorInt int color1, @ColorInt int color2) {

		// Any non-digit clears the flag. An empty text leaves it true and takes the numeric
		// branch.
		boolean digits = true;
		for (int i1 = 0; i1 < text.length(); i1++) {
			if (!Character.isDigit(text.charAt(i1))) {
				digits = false;
			}
		}

		final ViewProperty sizeProp;
		final ViewProperty colorProp;

		if (digits) {
			// Numeric text such as "42" is bound whole at size 40 in color1.
			sizeProp = StateUtils.merge(ViewBindingsKt.textBinding(text), ViewBindingsKt.textSizeOf(40.0F));

			colorProp = ViewBindingsKt.textColorOf(color1);

		} else {

			final CharSequence tx;

			final SpannableStringBuilder builder = new SpannableStringBuilder(text);

			// For "3 of 10" the digits 3, 1 and 0 each get a one-character span of 40sp converted
			// to pixels, in color1. The rest of the text stays at size 24 in color2.
			for (int i1 = 0; i1 < text.length(); i1++) {
				if (Character.isDigit(text.charAt(i1))) {
					builder.setSpan(new AbsoluteSizeSpan(Dimens.spToPxInt(40)), i1, i1 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					builder.setSpan(new ForegroundColorSpan(color1), i1, i1 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}

			tx = builder;

			sizeProp = StateUtils.merge(ViewBindingsKt.textBinding(tx), ViewBindingsKt.textSizeOf(24.0F));
			colorProp = ViewBindingsKt.textColorOf(color2);
		}

		// Text, size and color are merged into a single property for the caller.
		return StateUtils.merge(sizeProp, colorProp);
	}

	public final MutableObservable<CountStatBase<?>> getStat() {
		return stat;
	}
}
