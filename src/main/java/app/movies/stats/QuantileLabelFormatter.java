/*
 * Formats a quantile fraction as an HTML-styled explanation sentence for the stats screen, with
 * the percentage set in bold.
 */
package app.movies.stats;

import app.ui.util.SpannableFormatter;
import app.base2.BaseApplication;

import java.text.NumberFormat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuantileLabelFormatter extends Lambda<CharSequence> implements Function1<Double, CharSequence> {
	public final static QuantileLabelFormatter INSTANCE = new QuantileLabelFormatter();

	public QuantileLabelFormatter() {
		super(1);
	}

	@Override
	public CharSequence invoke(final Double d) {
		// Unboxing means a null Double throws NullPointerException here.
		double quantile = d;

		// The format string is looked up from resources on every call, so it follows the current
		// locale's strings.
		final String explainationFormatString = BaseApplication.get().getResources().getString(
				fema.moviesfad.R.string.moviesfad_stats_movie_watched_quantile_explaination);

		final NumberFormat percentFormat = NumberFormat.getPercentInstance();
		// Only whole percents are shown. The percent format multiplies by 100 and rounds, so 0.873
		// becomes 87% in an English locale.
		percentFormat.setMaximumFractionDigits(0);
		final CharSequence result = SpannableFormatter.formatHtmlString(
				explainationFormatString,
				SpannableFormatter.BOLD_FORMATTER,
				percentFormat.format(quantile));
		Intrinsics.checkNotNullExpressionValue(result, "SpannableUtils.formatWit….format(quantile)\n\t\t\t\t\t\t)");
		return result;
	}
}
