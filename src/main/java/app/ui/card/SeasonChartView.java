/*
 * Draws a yearly chart with four seasonal columns, each holding a tinted season icon, narrow month
 * labels and one colored bar per month. Callers write a month-to-count map into monthlyCount and
 * may swap the curve in the transformation field, which starts as a square root. Each bar's color
 * is recomputed asynchronously from both streams: the month's count divided by the largest count
 * goes through the curve, and that value picks a blend between the accent color and a faint
 * version of it.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fema.moviesfad.R;
import app.core.DrawableIds;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.util.CommonHelpers;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.dataflow.WritableField;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import app.dataflow.field.ObservableField;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.ui.util.ViewStyles;
import org.threeten.bp.Month;
import app.util.ViewUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SeasonChartView extends LinearLayout {
  
	/**
	 * Curve applied to each month's share before blending; it starts as SqrtLambda, so 0.25
	 * becomes 0.5 and low counts stay visible. Every bar combines this field with the counts.
	 */
	public final WritableField<Function1<Float, Float>> transformation;

	  /**
	   * Month-to-count map shared by all twelve bars; it starts as an empty state.
	   */
	  public final MutableObservable<Map<Month, Long>> monthlyCount;

	  public final int accentColor;

	  /**
	   * Masking with 0x10ffffff keeps the RGB bits and only bit 0x10 of the alpha byte, so an
	   * opaque accent (alpha 0xFF) ends with alpha 0x10, about 6% opacity.
	   */
	  public final int transparentAccentColor;

	  public final int getAccentColor() {
	    return this.accentColor;
	  }

	  public final int getTransparentAccentColor() {
	    return this.transparentAccentColor;
	  }

	  public final MutableObservable<Map<Month, Long>> getMonthlyCount() {
	    return this.monthlyCount;
	  }

	  public final WritableField<Function1<Float, Float>> getTransformationFunction() {
	    return (WritableField<Function1<Float, Float>>)this.transformation;
	  }

	  public SeasonChartView(Context context) {
		  super(context);
		  android.graphics.drawable.Drawable drawable;
	    android.content.Context context2 = context;
	    Intrinsics.checkNotNullParameter(context2, "context");
	    
	    // Both streams and both colors are set before any MonthRow is built, because each row's
	    // constructor reads them through the getters.
	    this.monthlyCount = FlowKt.emptyState();
	    this.transformation = new ObservableField<Function1<Float, Float>>((Function1)SqrtLambda.INSTANCE);
	    this.accentColor = ColorUtils.getAccentColor(context2);
	    // accent color with most of its alpha masked away
	    this.transparentAccentColor = this.accentColor & 0x10ffffff;
	    ViewUtils.setPaddingAll((View)this, Dimens.DP4);
	    // one column per season, three months each
	    final Iterable seasons = (Iterable)CollectionsKt.chunked((Iterable)ArraysKt.toList(Month.values()), 3);
	    int index = 0;
	    final Iterator iterator = seasons.iterator();
	    while (iterator.hasNext()) {
	    	List months = (List)iterator.next();
	    	
	    	// Twelve months split into exactly four chunks, so index only takes 0 to 3; the
	    	// default branch would leave a row with no icon.
	    	switch (index) {
            	case 0:
            		drawable = this.getResources().getDrawable(DrawableIds.ic_winter_black_24dp);
            		// SRC_ATOP paints the tint only where the black icon has pixels, so the icon
            		// keeps its shape but takes the season color.
            		drawable.setColorFilter(ColorUtils.resolveColor(context2, R.color.md_light_blue_200), PorterDuff.Mode.SRC_ATOP);
            		break;
            	case 1:
            		drawable = this.getResources().getDrawable(DrawableIds.ic_spring_black_24dp);
            		drawable.setColorFilter(ColorUtils.resolveColor(context2, R.color.md_light_green_400), PorterDuff.Mode.SRC_ATOP);
            		break;
            	case 2:
            		drawable = this.getResources().getDrawable(DrawableIds.ic_summer_black_24dp);
            		drawable.setColorFilter(ColorUtils.resolveColor(context2, R.color.md_yellow_700), PorterDuff.Mode.SRC_ATOP);
            		break;
            	case 3:
            		drawable = this.getResources().getDrawable(DrawableIds.ic_autumn_black_24dp);
            		drawable.setColorFilter(ColorUtils.resolveColor(context2, R.color.md_deep_orange_900), PorterDuff.Mode.SRC_ATOP);
            		break;
            	default:
            		drawable = null;
            		break;
	    	}
	    	final SeasonChartView.MonthRow monthRow = new MonthRow(months, drawable);
	    	// Zero width with weight 1 splits the width equally between the season columns, with
	    	// MATCH_PARENT height.
	    	this.addView((View)monthRow, (android.view.ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	    	++index;
	    }
	  }

	  // inner class MonthRow
	  public final class MonthRow extends LinearLayout {
	    public final List<Month> months;

	    public final Drawable icon;

	    /**
	     * Builds a vertical stack: the 24dp season icon, then a row of month labels, then a row of
	     * 24dp-tall bars. Labels and bars both use zero width with weight 1, so each label sits
	     * over its own month's bar.
	     */
	    public MonthRow(List<? extends Month> months, Drawable drawable) {
	      // As an inner class, each row keeps a reference to its SeasonChartView and uses its
	      // context and fields.
	      super(SeasonChartView.this.getContext());
	      Intrinsics.checkNotNullParameter(months, "months");
	      
	      this.months = (List<Month>)months;
	      this.icon = drawable;
	      this.setOrientation(LinearLayout.VERTICAL);
	      this.setGravity(Gravity.CENTER);
	      ViewUtils.setPaddingAll((View)this, Dimens.DP4);
	      final ImageView imageView;
	      (imageView = new ImageView(this.getContext())).setScaleType(ImageView.ScaleType.FIT_CENTER);
	      imageView.setImageDrawable(this.icon);
	      int iconSize = Dimens.DP24;
	      this.addView((View)imageView, iconSize, iconSize);
	      final LinearLayout labelRow = new LinearLayout(this.getContext());
	      for (final Month month : this.months) {
	    	  final TextView label = new TextView(labelRow.getContext());
	    	  ViewStyles.applyTextStyle(label);
	    	  label.setGravity(Gravity.CENTER);
	    	  label.setAllCaps(true);
	    	  // NARROW gives a one-letter name in the default locale, such as J for January, so
	    	  // neighboring labels may share a letter.
	    	  label.setText((CharSequence)month.getDisplayName(org.threeten.bp.format.TextStyle.NARROW, java.util.Locale.getDefault()));
	    	  label.setMaxLines(1);
	    	  ViewUtils.setPaddingAll((View)label, Dimens.DP2);
	    	  labelRow.addView((View)label, (android.view.ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	      }
	      this.addView((View)labelRow);
	      final LinearLayout barRow = new LinearLayout(this.getContext());
	      final Iterator iterator = this.months.iterator();
	      while (iterator.hasNext()) {
	    	  final Month month2 = (Month)iterator.next();
	    	  View bar = new View(barRow.getContext());
	    	  final MutableObservable<Map<Month, Long>> monthlyCount = SeasonChartView.this.getMonthlyCount();
	    	  // Each bar gets its own async view of the transformation field so it can join the
	    	  // counts in combineAttributes.
	    	  final Observable transform = FlowKt.async(SeasonChartView.this.getTransformationFunction());
	    	  final LoadState async = FlowStrategies.ASYNC;
	    	  // Element 0 of the combined list is the counts map and element 1 is the curve,
	    	  // matching the array order; valueOr falls back to 0, which as an ARGB color is fully
	    	  // transparent.
	    	  ViewBindingsKt.setBackgroundColor(bar, FlowOpsKt.valueOr(FlowKt.combineAttributes(new Observable[] { monthlyCount, transform }, async, (Function2<WorkContext, List<? extends Loaded<?>>, Integer>) (workContext, list) -> {
        	  Map<Month, Long> counts = (Map<Month, Long>)((Loaded)CommonHelpers.getItemAt(workContext, "$this$rawTransform", list, "list", 0)).value;
              Function1<Float, Float> function1 = (Function1<Float, Float>)((Loaded)list.get(1)).value;
              // An empty map has no maximum, so maxOrNull returns null and maxCount becomes 0.
              Long n = (Long)CollectionsKt.maxOrNull(counts.values());
              long maxCount = n != null ? n : 0L;
              int color1 = SeasonChartView.this.getAccentColor();
              int color2 = SeasonChartView.this.getTransparentAccentColor();
              
              // A month missing from the map counts as 0, and dividing by max(maxCount, 1) avoids
              // dividing by zero when all counts are 0. Example: with Jan 4 and Jul 16, January's
              // share is 4/16 = 0.25, which the square root turns into 0.5; July gets 1.0 and an
              // absent month gets 0.
              Long n4 = counts.get(month2);
              // the bar's share of the busiest month picks the blend between the two accent colors
              return ColorUtils.blendColors(color1, color2, function1.invoke((float)(n4 != null ? n4 : 0L) / Math.max(maxCount, 1L)).floatValue());}), 0));
	    	  barRow.addView((View)bar, (android.view.ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, Dimens.DP24, 1.0f));
	      }
	      this.addView((View)barRow);
	    }
	  }
  
}
