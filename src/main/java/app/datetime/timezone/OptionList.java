/*
 * Specializes OptionsScrollView for compact rows: each item view is an IconFrame showing the
 * fallback drawable or the inherited moreIcon, and each controller is a 40dp square
 * EntityOptionView. IconFrame dims its icon to 0.2 alpha when not activated, setting the alpha
 * directly until its first draw and animating it afterwards. EntityOptionView binds an entity
 * through a PropertyBinder on the application's property model and shows the logo in its icon.
 * Most other display slots come from ViewDisplayers factory methods.
 */
package app.datetime.timezone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.actions.performable.PerformableActionSet;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.entity.display2.ViewDisplayers;
import app.ui.gallery.SelectionCheckView;
import app.resources.SelectableEntity;
import app.menu.icons.ClickHandler;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.entity.Entity;
import app.ui.explore.BaseApplication;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.MissingInstanceException;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import app.data.async.Signal;
import app.image.request.Image2;
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import support.view.recycling.ViewRecycling;
import org.threeten.bp.Instant;

import java.util.List;
import java.util.Set;

/**
 * An [OptionsScrollView] initialized to the compact mode
 */
public final class OptionList<E extends Entity> extends OptionsScrollView<E> {

	/**
	 * Set by the constructor; when null, createItemView falls back to moreIcon.
	 */
	public final Drawable fallbackDrawable;

	/**
	 * moreOptionsClick and showAll go to the base class; fallbackDrawable only affects
	 * createItemView.
	 */
	public OptionList(Context context, User user, Field2<? extends List<? extends E>> items, MutableField<E> selectedEntity, Function0<Unit> moreOptionsClick, Drawable fallbackDrawable, boolean showAll) {
		super(context, user, items, selectedEntity, moreOptionsClick, showAll);
		this.fallbackDrawable = fallbackDrawable;
	}

	@Override
	public View createItemView() {
		IconFrame lf = new IconFrame(getContext(), true);
		Drawable fd = fallbackDrawable;
		if (fd == null) fd = moreIcon;
		lf.icon.setImageDrawable(fd);
		return lf;
	}

	@Override
	public EntityView<E> createController(boolean showAll) {
		// Each controller is a fixed 40 by 40 dp frame; at a density of 2.0 that is 80 by 80 px.
		EntityOptionView<E> eov = new EntityOptionView<E>(getContext(), showAll);
		int s = Dimens.dpToPx(40);
		eov.setLayoutParams(new LinearLayout.LayoutParams(s, s));
		return eov;
	}


	/**
	 * Card-styled frame with a centred 28 by 20 dp icon whose opacity follows the activated state.
	 */
	public static class IconFrame extends FrameLayout {

		public final ImageView icon;
		/**
		 * Starts at -1, outside the 0.2 and 1 values setActivated uses, so the first comparison
		 * always differs.
		 */
		public float currentAlpha = -1f;
		/**
		 * Stays true until draw first runs; while it is true, setActivated sets the alpha at once
		 * instead of animating.
		 */
		public boolean drawnOnce = true;

		public IconFrame(Context context, boolean showAll) {
			super(context);
			ViewStyles.applyCardStyle(this, null, 2);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Dimens.dpToPx(28), Dimens.dpToPx(20));
			lp.gravity = Gravity.CENTER;
			PrefetchViewFactory iconC = ViewFactoryKt.addWithLayoutParams(this, lp).imageView();
			ViewFactoryProvider config = iconC.viewCreator;
			View view = (View) iconC.creator.invoke(config.context);
			ImageView iconL = (ImageView) view;
			iconL.setScaleType(ImageView.ScaleType.FIT_CENTER);
			if (showAll) {
				ViewRecycling.allowRecycling(iconL, null, 1);
			}
			config.action.invoke(view);
			this.icon = iconL;
		}

		@Override
		public void draw(Canvas canvas) {
			//activation changes made before the first draw are applied without animation
			super.draw(canvas);
			drawnOnce = false;
		}

		@Override
		public void setActivated(boolean activated) {
			super.setActivated(activated);
			// For example, deactivating after the first draw animates from 1 to 0.2, while
			// repeating the same state starts no animation because currentAlpha already equals
			// 0.2.
			float toAlpha = activated ? 1f : .2f;
			if (drawnOnce) {
				icon.setAlpha(toAlpha);
			} else {
				if (currentAlpha != toAlpha)
					icon.animate().alpha(toAlpha);
			}
			currentAlpha = toAlpha;
		}
	}


	/**
	 * Compact option view that serves both as the icon frame and as the EntityView that entities
	 * are bound to.
	 */
	public static final class EntityOptionView<E extends Entity> extends IconFrame implements EntityView<E> {

		public final PropertyBinder<E> controller;
		public final Displayer<Image2> logoDisplayer;


		public EntityOptionView(Context context, boolean showAll) {
			super(context, showAll);
			BaseApplication app = BaseApplication.instance;
			if (app == null) {
				throw new MissingInstanceException(BaseApplication.class);
			}
			PropertyModel model = app.getPropertyModel();
			// The binder ties this view to the application's property model; without an
			// application instance the constructor throws MissingInstanceException.
			controller = new PropertyBinder<E>(this, model, null, 4);
			// The logo is shown in the inherited icon view, with NullImageProvider as the property
			// supplier, which returns null.
			logoDisplayer = ViewUtils.imageDisplayer(icon, NullImageProvider.instance);
		}

		@Override
		public void bindSource(Signal<? extends TaggedData<? extends E>> data) {
			//the bound data is not used by this view
		}

		@Override
		public void refresh() {
			ViewUtils.refreshView(this);
		}

		/**
		 * Unlike the controller and logo displayer, which are fields created once, these getters
		 * call a ViewDisplayers factory on each call.
		 */
		@Override
		public Displayer<PerformableActionSet> getActionsDisplayer() {
			return ViewDisplayers.createActionsDisplayer(this);
		}

		@Override
		public Displayer<Instant> getAddTimeDisplayer() {
			return ViewDisplayers.createAddTimeDisplayer(this);
		}

		@Override
		public Displayer<Image2> getBackdropDisplayer() {
			return ViewDisplayers.createBackdropDisplayer(this);
		}

		@Override
		public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
			return ViewDisplayers.createCertificationDisplayer(this);
		}

		@Override
		public Displayer<Integer> getColorDisplayer() {
			return ViewDisplayers.createColorDisplayer(this);
		}

		@Override
		public Displayer<Temporal> getConsumptionDateDisplayer() {
			return ViewDisplayers.createConsumptionDateDisplayer(this);
		}

		@Override
		public View getContainer() {
			return ViewDisplayers.asView(this);
		}

		@Override
		public PropertyBinder<E> getController() {
			return controller;
		}

		@Override
		public <T> Displayer<T> getDisplayer(PropertyKey property) {
			// Lookup by PropertyKey goes through ViewUtils rather than through the per-property
			// getters.
			return ViewUtils.getDisplayer(this, property);
		}

		@Override
		public Displayer<Image2> getLogoDisplayer() {
			return logoDisplayer;
		}

		@Override
		public Displayer<CharSequence> getNameDisplayer() {
			return ViewDisplayers.createNameDisplayer(this);
		}

		@Override
		public Displayer<ClickHandler> getOpenActionPerformer() {
			return ViewDisplayers.createOpenActionPerformer(this);
		}

		@Override
		public Displayer<CharSequence> getOverviewDisplayer() {
			return ViewDisplayers.createOverviewDisplayer(this);
		}

		@Override
		public SelectionCheckView getPlaceholder() {
			return ViewDisplayers.getPlaceholder(this);
		}

		@Override
		public Displayer<Image2> getPosterDisplayer() {
			return ViewDisplayers.createPosterDisplayer(this);
		}

		@Override
		public Displayer<RatingGroup> getRatingDisplayer() {
			return ViewDisplayers.createRatingDisplayer(this);
		}

		@Override
		public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
			return ViewDisplayers.createReleaseDateDisplayer(this);
		}

		@Override
		public Displayer<TimeInterval> getRuntimeDisplayer() {
			return ViewDisplayers.createRuntimeDisplayer(this);
		}

		@Override
		public Displayer<SelectableEntity> getSelectionDisplayer() {
			return ViewDisplayers.createSelectionDisplayer(this);
		}

		@Override
		public Displayer<CharSequence> getStatusDisplayer() {
			return ViewDisplayers.createStatusDisplayer(this);
		}

		@Override
		public Displayer<CharSequence> getSubtitleDisplayer() {
			return ViewDisplayers.createSubtitleDisplayer(this);
		}

		@Override
		public Displayer<CharSequence> getTaglineDisplayer() {
			return ViewDisplayers.createTaglineDisplayer(this);
		}

		@Override
		public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
			return ViewDisplayers.createYearRangeDisplayer(this);
		}
	}
}
