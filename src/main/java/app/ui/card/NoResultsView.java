/*
 * Shows a centred empty-search screen: a large icon above a message that names the query. The
 * instance initializer builds both children after super(context) has set the context and before
 * the empty constructor body runs. setSearchQuery binds the message text to a query field mapped
 * through NoResultsMessageFormatter; the CharSequence overload first wraps the text in a field
 * through ParcelUtil.findOrCreateField.
 */
package app.ui.card;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.util.ViewStyles;
import fema.moviesfad.R;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.ui.util.SpannableFormatter;
import app.ui.util.ColorScheme.DefaultColorScheme;
import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import view.binding.ViewBindingsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoResultsView extends LinearLayout {
	
	public final ImageView icon;
	public TextView message;
	
	public final void setSearchQuery(Field2<? extends CharSequence> query) {
		// Binding the mapped field formats the message again whenever the query field changes.
		ViewBindingsKt.bindText(message, query.map(NoResultsMessageFormatter.INSTANCE));
	}
	
	public final void setSearchQuery(CharSequence query) {
		setSearchQuery(ParcelUtil.findOrCreateField(query));
	}
	
	{
		setGravity(Gravity.CENTER);
		setOrientation(VERTICAL);
		icon = new ImageView(getContext());
		icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		icon.setImageResource(R.drawable.ic_search_no_results_black_240);
		ViewStyles.applySecondaryColorFilter(icon, ColorScheme.defaultScheme);
		// Zero height with weight 1 lets the icon take all the height left after the message.
		addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
		message = (new TextView(getContext(), null, android.R.attr.textAppearanceMedium));
		ViewStyles.applyDefaultTextStyle(message, null, 1);
		ViewBindingsKt.setTextColor(message, DefaultColorScheme.INSTANCE.divider());
		message.setGravity(Gravity.CENTER);
		// The large top padding separates the message from the icon.
		message.setPadding(0, Dimens.SPACING_LARGE, 0, 0);
		addView(message);
	}
	
	public NoResultsView(Context context) {
		super(context);
	}
	
	public static final class NoResultsMessageFormatter extends Lambda<CharSequence> implements Function1<CharSequence, CharSequence> {
		public static final NoResultsMessageFormatter INSTANCE = new NoResultsMessageFormatter();
		
		public NoResultsMessageFormatter() {
			super(1);
		}
		
		@Override
		public final CharSequence invoke(CharSequence it) {
			// The query goes in as the format argument of the string resource, styled with
			// BOLD_FORMATTER.
			return SpannableFormatter.formatHtml(R.string.everyfad_search_no_results, SpannableFormatter.BOLD_FORMATTER, it);
		}
	}
}
