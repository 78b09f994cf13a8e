/*
 * Builds a compact entity card: a frame holding a LinearLayout row with a fixed-ratio poster and a
 * one-line name that fills the remaining width. A PropertyBinder over this view and a property
 * model acts as the card's controller. The view exposes display targets only for name, poster and
 * logo, and every other named displayer getter returns null. Poster and logo both draw into the
 * same poster view. setIsFresh swaps the row background, and the presented entity is read back
 * from the binder's current state.
 */
package app.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import app.actions.performable.PerformableActionSet;
import app.core2.TaggedData;
import app.ui.theme.ItemBackgroundDrawable;
import app.data.async.Signal;
import app.dataflow.field.ConstantState;
import app.entity.Entity;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.resources.SelectableEntity;
import app.ui.aspectratio.AspectRatioView;
import app.ui.binding.display.ViewDisplayer;
import app.ui.explore.BaseApplication;
import app.ui.gallery.SelectionCheckView;
import ui.transition.holder.PresentedObjectProvider;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.NotInitializedException;
import app.ui.binding.ViewFactories;

import app.util.ViewUtils;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ImageScaleProvider;

import view.binding.ViewBindingsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;

public final class EntityCardView extends FrameLayout implements EntityView<Entity>, PresentedObjectProvider<Entity> {
   /**
    * Created in the constructor after both child views exist; it is also where
    * getCurrentPresentedObject reads the entity from.
    */
   public final PropertyBinder<Entity> controller;
   public final AspectRatioView posterView;
   public final TextView nameView;
   public final LinearLayout container;

   public final Displayer<CharSequence> nameDisplayer;
   public final Displayer<Image2> posterDisplayer;
   public final Displayer<Image2> logoDisplayer;

   /**
    * Built during field initialization, before the constructor body runs, so it never sees the
    * child views being created.
    */
   public final ViewDisplayer openActionPerformer = new ViewDisplayer(this);

   /**
    * model may be null when bit 2 of defStyle is set, because the application's model replaces it.
    * Otherwise a null model fails the check below.
    */
   public EntityCardView(Context context, PropertyModel model, int defStyle) {
      super(context);

		PropertyModel model_;
		// bit 2 of the mask set: no model given, use the application's one
		if((defStyle & 2) != 0)
		{
			BaseApplication application = BaseApplication.instance;
			if(application == null)
			{
				throw new NotInitializedException(BaseApplication.class);
			}
			model_ = application.getPropertyModel();
		}
		else
		{
			model_ = model;
		}
		// These checks run after the model is resolved, so in the mask case they test the
		// application's model.
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(model_, "model");

		int dp8 = Dimens.DP8;

		// Flattens the item background to no elevation and square corners; invalidateShadow is
		// called right after the elevation change.
		ItemBackgroundDrawable background = ViewUtils.applyItemBackground(this);
		background.elevation = 0.0F;
		background.invalidateShadow();
		background.setCornerRadius(0.0F);
		this.container = new LinearLayout(context);
		addView(this.container);
		LinearLayout row = this.container;
		// The width is chosen from the row's orientation as ViewUtils reports it, but
		// AddViewAction later overwrites both width and height of these params.
		int posterWidth = ViewUtils.isVertical(row) ? -1 : -2;
		LinearLayout.LayoutParams posterParams = new LinearLayout.LayoutParams(posterWidth, -2);
		Context rowContext = row.getContext();
		Intrinsics.checkExpressionValueIsNotNull(rowContext, "context");
		// The poster's attach step: the factory below only creates the view, and
		// posterScope.attach later runs this action to add it to the row.
		AddViewAction addPoster = new AddViewAction(row, posterParams);
		PrefetchViewFactory posterRecipe = ViewFactories.fixedRatioImage(new ViewFactoryProvider(rowContext, addPoster));
		ViewFactoryProvider posterScope = posterRecipe.scope;
		// The order is create, configure, then attach, so the aspect ratio (0.6666667) is set
		// before the view joins the row.
		View createdPoster = (View)posterRecipe.factory.invoke(posterScope.context);
		AspectRatioView poster = (AspectRatioView)createdPoster;
		poster.getAspectRatio().setValue(0.6666667F);
		posterScope.attach.invoke(createdPoster);
		this.posterView = poster;

		// Zero width with weight 1 makes the name take all the row width left after the poster.
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
		nameParams.gravity = 16;
		PrefetchViewFactory nameRecipe = ViewFactoryKt.addWithLayoutParams(this.container, nameParams).textView();
		ViewFactoryProvider nameScope = nameRecipe.scope;
		View createdName = (View)nameRecipe.factory.invoke(nameScope.context);
		TextView name = (TextView)createdName;
		ViewStyles.applyTextStyleWithDefaults(name, null, 2);
		name.setTextSize(16.0F);
		name.setPadding(dp8, dp8, dp8, dp8);
		name.setSingleLine(true);
		// Over-long names keep their start and end and lose the middle.
		name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		nameScope.attach.invoke(createdName);
		this.nameView = name;

      this.controller = new PropertyBinder<>(this, model_, null, 4);
      this.nameDisplayer = ViewUtils.textDisplayer(this.nameView, false, 1);
      // Both image displayers target posterView and differ only in key and in the first
      // ImageScaleProvider argument (1 versus 0).
      this.posterDisplayer = ViewUtils.imageDisplayer(this.posterView, "poster", new ImageScaleProvider(1, this));
      this.logoDisplayer = ViewUtils.imageDisplayer(this.posterView, "logo", new ImageScaleProvider(0, this));
   }

   public View getContainer() {
      return (View)this;
   }

   /**
    * Only null-checks the signal and otherwise ignores it; data reaches the card through
    * controller.
    */
   public void bindSource(Signal<? extends TaggedData<? extends Entity>> data) {
      Intrinsics.checkNotNullParameter(data, "data");
   }

   public void refresh() {
      ViewUtils.refreshView(this);
   }

   public PropertyBinder<Entity> getController() {
      return this.controller;
   }

   public ViewDisplayer getOpenActionPerformer() {
      return this.openActionPerformer;
   }

   /**
    * Null, like every named displayer getter below except name, poster and logo; the card has no
    * view for these properties.
    */
   public Displayer<CharSequence> getOverviewDisplayer() {
      return null;
   }

   public Displayer<RatingGroup> getRatingDisplayer() {
      return null;
   }

   public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
      return null;
   }

   public Displayer<Temporal> getConsumptionDateDisplayer() {
      return null;
   }

   public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
      return null;
   }

   public Displayer<kotlin.Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
      return null;
   }

   public Displayer<TimeInterval> getRuntimeDisplayer() {
      return null;
   }

   public Displayer<CharSequence> getSubtitleDisplayer() {
      return null;
   }

   public Displayer<CharSequence> getTaglineDisplayer() {
      return null;
   }

   public Displayer<CharSequence> getStatusDisplayer() {
      return null;
   }

   public Displayer<Integer> getColorDisplayer() {
      return null;
   }

   public Displayer<PerformableActionSet> getActionsDisplayer() {
      return null;
   }

   public Displayer<SelectableEntity> getSelectionDisplayer() {
      return null;
   }

   public SelectionCheckView getPlaceholder() {
      return null;
   }

   public Displayer<CharSequence> getNameDisplayer() {
      return this.nameDisplayer;
   }

   public Displayer<Image2> getPosterDisplayer() {
      return this.posterDisplayer;
   }

   public Displayer<Image2> getBackdropDisplayer() {
      return null;
   }

   public Displayer<Image2> getLogoDisplayer() {
      return this.logoDisplayer;
   }

   public Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() {
      return null;
   }

   /**
    * A fresh card gets the null constant state as its row background. Otherwise it gets a color
    * derived from darkThemeEnabled by FreshColorMapper.
    */
   public final void setIsFresh(boolean fresh) {
      if (fresh) {
         ViewBindingsKt.setBackground((View)this.container, ConstantState.NULL_STATE);
      } else {
         ViewBindingsKt.setBackgroundColor((View)this.container, ViewStyles.darkThemeEnabled.map(FreshColorMapper.INSTANCE));
      }

   }

	/**
	 * Returns null while the binder holds no current data; otherwise it casts that data's payload
	 * to Entity.
	 */
	@Override
	public Entity getCurrentPresentedObject() {
		TaggedData<?> data = getController().state.getCurrent();
		return data != null ? (Entity)data.data : null;
	}

	/**
	 * Delegates to ViewUtils with this card; unlike the named getters, it builds a displayer for
	 * any property key.
	 */
	public <T> Displayer<T> getDisplayer(PropertyKey property) {
		Intrinsics.checkNotNullParameter(property, "property");
		return ViewUtils.createDisplayer((EntityView)this, property);
	}
}
