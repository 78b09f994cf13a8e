/*
 * Builds a row of metadata items (year, release date, runtime, rating, status and certification
 * badges) whose child views are created lazily and appended to this layout the first time each is
 * read. Each public Displayer wraps one lazy view: text items pass their typed observable through
 * a transformer into a string observable, while rating and certification use binder functions.
 * Every child is tagged with a PropertyKey under bulletPointInfoViewPropertyTag, and
 * setFlowOrderBasedOnPriority reads that tag to sort children by a PropertyBinder's priority.
 * Because addView runs inside the lazy factories, the layout's child order follows the order in
 * which views are first requested.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.entity.display2.Displayer;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.ui.binding.display.TransformingDisplayer;
import app.ui.binding.display.ViewAttributeDisplayer;
import app.menu.icons.RecyclingViewBinder;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.ui.theme.ViewFactories;
import app.ui.widget.BulletDividerLayout;
import app.core.DrawableIds;
import app.core.ViewIds;
import app.ui.rating.TextTintUpdater;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.ui.widget2.FlowLayout.BalancedFlowAlgorithm;
import app.ui.widget2.FlowLayout.SortedFlowAlgorithm;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.async.Observable;
import app.view.binding.FlowOpsKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import view.binding.ViewBindingsKt;
import app.ui.util.ViewStyles;


import java.util.Comparator;
import java.util.Set;

public final class MetadataView extends BulletDividerLayout {

	@NonNull
	public final ColorScheme style;
	@NonNull
	public final Lazy<TextView> yearView;
	@NonNull
	public final Lazy<TextView> runtimeView;
	@NonNull
	public final Lazy<TextView> ratingView;
	@NonNull
	public final Lazy<TextView> statusView;
	@NonNull
	public final Lazy<LinearLayout> certificationLayout;
	/**
	 * Raw Lazy holding the RecyclingViewBinder for certification badges; it is read only through
	 * getCertificationIconViewDisplayer, which casts it back.
	 */
	@NonNull
	public final Lazy certificationIconDisplayerHolder;
	@NonNull
	public final Displayer<Pair<? extends Temporal, ? extends Temporal>> yearRangeDisplayer;
	@NonNull
	public final Displayer<TemporalFormatter> releaseDateDisplayer;
	@NonNull
	public final Displayer<RatingGroup> ratingDisplayer;
	@NonNull
	public final Displayer<TimeInterval> runtimeDisplayer;
	@NonNull
	public final Displayer<CharSequence> statusDisplayer;
	@NonNull
	public final Displayer<Set<? extends Certification>> certificationDisplayer;

	public MetadataView(@NonNull Context context, @NonNull ColorScheme style) {
		super(context, style);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(style, "style");
		this.style = style;
		// Indices select the property in ValueViewFactory.invoke: 4 year, 2 runtime, 0 rating, 3
		// status, while 1 (release date) is created inline below. Nothing is built here; each view
		// is created and added only when its Lazy is first read.
		yearView = kotlin.LazyKt.lazy(new ValueViewFactory(4, this));
		runtimeView = kotlin.LazyKt.lazy(new ValueViewFactory(2, this));
		ratingView = kotlin.LazyKt.lazy(new ValueViewFactory(0, this));
		statusView = kotlin.LazyKt.lazy(new ValueViewFactory(3, this));

		final class CertificationLayoutFactory extends Lambda<LinearLayout> implements Function0<LinearLayout> {
			@Override
			public LinearLayout invoke() {
				LinearLayout layout = new LinearLayout(context);
				// Adding the layout inside the factory places the certification row after
				// whichever value views were already requested, since children are appended in
				// first-use order.
				MetadataView.this.addView(layout);
				// This tag is what getInfoType reads when setFlowOrderBasedOnPriority sorts the
				// children.
				int tag = ViewIds.bulletPointInfoViewPropertyTag;
				PropertyKey key = PropertyKey.CERTIFICATION;
				synchronized (layout) {
					layout.setTag(tag, key);
					return layout;
				}
			}

			public CertificationLayoutFactory() {
				super(0);
			}
		}
		certificationLayout = kotlin.LazyKt.lazy(new CertificationLayoutFactory());

		final class CertificationIconDisplayerFactory extends Lambda<RecyclingViewBinder<Certification, CertificationBadge>>
				implements Function0<RecyclingViewBinder<Certification, CertificationBadge>> {
			@Override
			public RecyclingViewBinder<Certification, CertificationBadge> invoke() {
				// Reading certificationLayout here also resolves that lazy, so the first use of
				// the badge binder creates and attaches the layout if it does not exist yet.
				return new RecyclingViewBinder<>(MetadataView.this.certificationLayout.getValue(),
						new ViewFactoryLambda(MetadataView.this.certificationLayout.getValue()), CertificationBinder.instance);
			}

			public CertificationIconDisplayerFactory() {
				super(0);
			}
		}
		certificationIconDisplayerHolder = kotlin.LazyKt.lazy(new CertificationIconDisplayerFactory());

		// The lazy view is passed to textDisplayer unresolved, and the transformer turns the typed
		// observable into the string observable the text displayer shows.
		yearRangeDisplayer = new TransformingDisplayer<>(
				ViewUtils.textDisplayer(this, yearView, true, null, 4),
				YearRangeTextTransformer.INSTANCE);
		// This Lazy is not stored in a field, so the release-date view is reachable only through
		// this displayer.
		releaseDateDisplayer = new TransformingDisplayer<>(
				ViewUtils.textDisplayer(this, kotlin.LazyKt.lazy(new ValueViewFactory(1, this)), true, null, 4),
				ReleaseDateTextTransformer.INSTANCE);
		ratingDisplayer = new ViewAttributeDisplayer<>(ratingView, null, RatingBinder.INSTANCE);
		runtimeDisplayer = new TransformingDisplayer<>(
				ViewUtils.textDisplayer(this, runtimeView, true, null, 4),
				RuntimeTextTransformer.INSTANCE);
		// Status already arrives as a CharSequence, so no transformer is needed.
		statusDisplayer = ViewUtils.textDisplayer(this, statusView, true, null, 4);

		final class CertificationBinder extends Lambda<Unit>
				implements Function2<LinearLayout, Observable<? extends Set<? extends Certification>>, Unit> {
			@Override
			public Unit invoke(LinearLayout layout, Observable<? extends Set<? extends Certification>> data) {
				Intrinsics.checkNotNullParameter(layout, "$receiver");
				Intrinsics.checkNotNullParameter(data, "data");
				// A missing value is replaced with an empty set, so the badge list is given no
				// items. Calling the getter also resolves the badge-binder lazy.
				getCertificationIconViewDisplayer().itemsSource.bindTo(
						(app.dataflow.Field2) FlowOpsKt.valueOr(data, kotlin.collections.EmptySet.INSTANCE));
				// Visibility is driven separately from the badge list, by the same data flow
				// mapped through NonEmptyFilter.
				ViewBindingsKt.setVisible(layout, data.asFlow().map(NonEmptyFilter.INSTANCE));
				return Unit.INSTANCE;
			}

			public CertificationBinder() {
				super(2);
			}
		}
		certificationDisplayer = new ViewAttributeDisplayer<>(certificationLayout, null, new CertificationBinder());
	}

	@NonNull
	public static final TextView createTextView(@NonNull MetadataView view, PropertyKey key, int maxString) {
		final ViewFactory factory = ViewFactories.smallText(ViewFactoryKt.fromView(view));
		final ViewFactoryProvider factoryContext = factory.viewCreator;
		final View created = (View) factory.create.invoke(factoryContext.context);
		factoryContext.onCreated.invoke(created);
		final TextView textView = (TextView) created;
		// applyTextStyle runs after the factory's onCreated callback, so for any setting both
		// touch, the scheme's value is the one that remains.
		ViewStyles.applyTextStyle(textView, view.style);
		textView.setMaxLines(1);
		textView.setMinWidth(ViewUtils.dpToPx(view, maxString));
		textView.setEllipsize(TextUtils.TruncateAt.END);
		synchronized (textView) {
			textView.setTag(ViewIds.bulletPointInfoViewPropertyTag, key);
		}
		// The view is appended as a side effect, so calling this twice for one key adds two
		// children.
		view.addView(textView);
		return textView;
	}

	@NonNull
	public static final PropertyKey getInfoType(@NonNull MetadataView metadataView, View view) {
		// The tag is cast to PropertyKey; children created by this class's factories carry one.
		return (PropertyKey) ViewUtils.getTag(view, ViewIds.bulletPointInfoViewPropertyTag);
	}

	@NonNull
	public static final TextView createRatingView(@NonNull MetadataView view, PropertyKey key) {
		final Context context = view.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		final ColorScheme style = view.style;
		final ViewFactory factory = ViewFactories.smallText(ViewFactoryKt.fromContext(context));
		final ViewFactoryProvider factoryContext = factory.viewCreator;
		final View created = (View) factory.create.invoke(factoryContext.context);
		final TextView r = (TextView) created;
		r.setMaxLines(1);
		r.setEllipsize(TextUtils.TruncateAt.END);
		r.setMinWidth(ViewUtils.dpToPx(r, 8));
		{
			// Star icon after the text, tinted with the style's color
			Drawable drawable = r.getResources().getDrawable(DrawableIds.ic_star_black_24dp);
			// Bounds run from top to top + size, so with size = 24 px the icon is a 24×24 square
			// shifted down by DP1. setCompoundDrawables uses the drawable's own bounds, so they
			// must be set before that call.
			int top = Dimens.DP1;
			int size = ViewUtils.dpToPx(r, 12);
			int bottom = size + top;
			drawable.setBounds(0, top, size, bottom);
			r.setCompoundDrawables(null, null, drawable, null);
			ViewUtils.observe(r, style.getTextColor(), new TextTintUpdater(drawable));
		}
		// onCreated runs after the star is attached, so the creation hook already sees it in
		// place.
		factoryContext.onCreated.invoke(created);
		r.setMinWidth(Dimens.dpToPx(8));
		synchronized (r) {
			r.setTag(ViewIds.bulletPointInfoViewPropertyTag, key);
		}
		view.addView(r);
		return r;
	}

	@NonNull
	private final RecyclingViewBinder<Certification, CertificationBadge> getCertificationIconViewDisplayer() {
		return (RecyclingViewBinder) certificationIconDisplayerHolder.getValue();
	}

	public final void setFlowOrderBasedOnPriority(@NonNull PropertyBinder<?> controller) {
		Intrinsics.checkNotNullParameter(controller, "controller");

		// Children are sorted by the controller's priority for each child's PropertyKey, and the
		// sorting algorithm is wrapped in BalancedFlowAlgorithm. For example, if RATING's priority
		// compares lower than YEAR's, the rating view sorts first.
		setFlowAlgorithm(new BalancedFlowAlgorithm(
				new SortedFlowAlgorithm(new Comparator<View>() {
					@Override
					public int compare(View v1, View v2) {
						// Both tags are read and both priorities looked up again on every
						// comparison; nothing is cached.
						final PropertyBinder.Priority pr1 = controller.getPriority(MetadataView.getInfoType(MetadataView.this, v1));
						final PropertyBinder.Priority pr2 = controller.getPriority(MetadataView.getInfoType(MetadataView.this, v2));
						return pr1.compareTo(pr2);
					}
				})
		));
	}

	@NonNull
	public final Displayer<Set<? extends Certification>> getCertificationDisplayer() {
		return certificationDisplayer;
	}

	@NonNull
	public final Displayer<RatingGroup> getRatingDisplayer() {
		return ratingDisplayer;
	}

	@NonNull
	public final Displayer<TemporalFormatter> getReleaseDateDisplayer() {
		return releaseDateDisplayer;
	}

	@NonNull
	public final Displayer<TimeInterval> getRuntimeDisplayer() {
		return runtimeDisplayer;
	}

	@NonNull
	public final Displayer<CharSequence> getStatusDisplayer() {
		return statusDisplayer;
	}

	@NonNull
	public final ColorScheme getStyle() {
		return style;
	}

	@NonNull
	public final Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
		return yearRangeDisplayer;
	}
}
