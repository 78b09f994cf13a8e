/*
 * Builds a row with a small progress ring, a white-tinted logo stacked on it and a bold text
 * label, then binds them to a ProgressStat2. setStat drives the ring from the stat's ratio and
 * shows the logo only when the ratio is exactly 0 or 1. It asks the application's type info for
 * the label: a consumed-of-total label when the stat has a total, otherwise a consumed-percent
 * label. The application singleton must be initialized before setStat is called.
 */
package app.stats.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.entity.EntityTypeMetadata;
import app.ui.explore.BaseApplication;
import app.usage.series.ProgressStat;
import app.usage.series.ProgressStat2;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.ui.card.ProgressRingView;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.base2.BaseApplication.NotInitializedException;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.data.async.Observable;
import app.ui.util.ViewStyles;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

/**
 * A view that shows a progress ring with a logo over it, and a label
 */
public final class ProgressStatView extends LinearLayout{
	@NotNull
	public final ProgressRingView progressView;
	@NotNull
	public final TextView label;
	@NotNull
	public final ImageView logo;

	@NotNull
	public final ImageView getLogo() {
		return this.logo;
	}


	public final void setStat(@NonNull ProgressStat2 stat) {
		Intrinsics.checkNotNullParameter(stat, "stat");
		// Logo visibility follows IsFullPercent and falls back to false while the ratio has no
		// value.
		ViewBindingsKt.setVisible(logo, FlowOpsKt.valueOr(stat.ratio.mapSafe(IsFullPercent.INSTANCE), false));
		progressView.getProgress().setSource(stat.ratio);
		Observable labelText;
		// Chooses the label form: with a total, a consumed-of-total label built from count and
		// total; otherwise a consumed-percent label built from the ratio alone.
		if (((ProgressStat)stat).total != null) {
			BaseApplication application = BaseApplication.instance;
			// Fails at once if the application singleton is not set yet, because the type info
			// comes from it.
			if (application == null)
				throw new NotInitializedException(BaseApplication.class);
			WrappedObjectTypeInfo<Object> typeInfo = application.getAdapterCache();
			EntityTypeMetadata entityType = ((ProgressStat)stat).entityType;
			// A missing entity type passes a null class on to infoFor and to the label builders.
			Class typeClass = entityType != null ? entityType.getEntityClass():null;
			Observable<Long> consumedCount = ((ProgressStat)stat).count;
			// A total without a count is treated as an invalid stat.
			if(consumedCount == null)
				throw new IllegalStateException();
			Observable<Long> total = ((ProgressStat)stat).total;
			if(total == null)
				throw new IllegalStateException();
			labelText = typeInfo.infoFor(typeClass).getConsumedRatioLabel(typeClass, consumedCount, total);
		} else {
			BaseApplication application = BaseApplication.instance;
			if (application == null)
				throw new NotInitializedException(BaseApplication.class);
			WrappedObjectTypeInfo<Object> typeInfo = application.getAdapterCache();
			EntityTypeMetadata entityType = ((ProgressStat)stat).entityType;
			Class typeClass = entityType != null ? entityType.getEntityClass():null;
			Observable<Double> consumedPercent = ((ProgressStat)stat).ratio;
			labelText = typeInfo.infoFor(typeClass).getConsumedPercentLabel(typeClass, consumedPercent);
		}

		ImageBindings.setTextWithDefaults(label, labelText, false, 2);
	}

	public ProgressStatView(@NotNull Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		// The ring and the logo share a 12dp square. The -1 sizes below are MATCH_PARENT, so both
		// fill it, and the logo sits on top of the ring because it is added second.
		int size = Dimens.dpToPx(12);
		this.setGravity(Gravity.CENTER_VERTICAL);
		FrameLayout animationContainer = new FrameLayout(context);
		this.addView((View)animationContainer, size, size);
		this.progressView = new ProgressRingView(context);
		animationContainer.addView((View)this.progressView, -1, -1);
		PrefetchViewFactory imageFactory = ViewFactoryKt.fromView(this).newImageView();
		ViewFactoryProvider imageProvider = imageFactory.viewCreator;
		View imageView = (View) imageFactory.creator.invoke(imageProvider.context);
		imageProvider.action.invoke(imageView);
		this.logo = (ImageView) imageView;
		this.logo.setColorFilter(Color.WHITE);
		animationContainer.addView((View)this.logo, -1, -1);
		PrefetchViewFactory textFactory = ViewFactoryKt.getOrCreateFactory(this).newTextView();
		ViewFactoryProvider textProvider = textFactory.viewCreator;
		View textView = (View) textFactory.creator.invoke(textProvider.context);
		TextView labelView = (TextView) textView;
		ViewStyles.applyTextStyleWithDefaults(labelView, null, 2);
		// Style 1 is Typeface.BOLD on the current font, and the label width gets a 20dp floor.
		labelView.setTypeface((Typeface)null, 1);
		labelView.setMinWidth(Dimens.dpToPx(20));
		ViewUtils.setDrawablePadding(labelView, Dimens.DRAWABLE_PADDING);
		// The factory's action runs after the styling, on the finished text view.
		textProvider.action.invoke(textView);
		this.label = labelView;
	}
}
