/*
 * A card view that shows only an entity's logo, name and subtitle, plus an optional open action,
 * on top of HeaderBar. The overridden create methods make the three header views start hidden.
 * After super(context) the constructor wraps those views, fetched through getLogo, getTitle and
 * getSubtitle, in displayers decorated with PlaceholderDecoratorFactory properties. It builds the
 * PropertyBinder from this view and the given model, and getController hands that binder out.
 * bindSource ignores its signal. Every other EntityView displayer getter returns null, so this
 * card has no view for those properties.
 */
package app.ui.gallery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import app.actions.performable.PerformableActionSet;
import app.core2.TaggedData;
import app.data.async.Signal;
import app.entity.Entity;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.util.ViewUtils;
import app.image.request.Image2;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.resources.SelectableEntity;
import app.ui.binding.display.ViewDisplayer;

import kotlin.Pair;

import java.util.Set;

/**
 * The entity card view is a view which can be applied to entity card layout(s) to display its property.
 */
public final class EntityCardView<E extends Entity> extends HeaderBar implements EntityView<E> {
	/**
	 * Built once per card from this view and the model; getController returns this same instance.
	 */
	public final PropertyBinder<E> controller;
	/**
	 * Null when the card was built with withOpenAction false, and getOpenActionPerformer then
	 * returns null.
	 */
	public final ViewDisplayer openActionPerformer;
	public final Displayer<Image2> logoDisplayer;
	public final Displayer<CharSequence> nameDisplayer;
	public final Displayer<CharSequence> subtitleDisplayer;

	@Override
	public void bindSource(Signal<? extends TaggedData<? extends E>> data) {
		// No data is bound to this view
	}

	public EntityCardView(Context context, boolean withOpenAction, PropertyModel<? super E> model) {
		super(context);
		// 4 is the default-arguments mask of the binder's constructor
		controller = new PropertyBinder<>(this, model, null, 4);
		openActionPerformer = withOpenAction ? new ViewDisplayer(this) : null;
		// Each displayer gets a decorator factory matching its view (LOGO, TITLE, SUBTITLE), so
		// the three header views are decorated the same way.
		logoDisplayer = ViewUtils.imageDisplayer(this, getLogo(), PlaceholderDecoratorFactory.LOGO);
		// The name and subtitle displayers differ in the boolean flag (false here, true for the
		// subtitle) and in the extra argument 2, which only the name passes.
		nameDisplayer = ViewUtils.textDisplayer(this, getTitle(), false, PlaceholderDecoratorFactory.TITLE, 2);
		subtitleDisplayer = ViewUtils.textDisplayer(this, getSubtitle(), true, PlaceholderDecoratorFactory.SUBTITLE);
	}

	/**
	 * The logo starts GONE, so a card that gets no logo shows no empty image slot; only its
	 * displayer can change that.
	 */
	@Override
	public ImageView createLogo(Context context) {
		ImageView view = super.createLogo(context);
		view.setVisibility(View.GONE);
		return view;
	}

	@Override
	public TextView createTitle(Context context) {
		TextView view = super.createTitle(context);
		view.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void refresh() {
		// Refreshing is left to ViewUtils, which receives the whole card.
		ViewUtils.refreshView(this);
	}

	@Override
	public TextView createSubtitle(Context context) {
		TextView view = super.createSubtitle(context);
		view.setVisibility(View.GONE);
		return view;
	}

	/**
	 * Here and in the other getters that return null, the card declares it has no view for that
	 * property.
	 */
	@Override
	public Displayer<PerformableActionSet> getActionsDisplayer() {
		return null;
	}

	@Override
	public Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() {
		return null;
	}

	@Override
	public Displayer<Image2> getBackdropDisplayer() {
		return null;
	}

	@Override
	public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
		return null;
	}

	@Override
	public Displayer<Integer> getColorDisplayer() {
		return null;
	}

	@Override
	public Displayer<Temporal> getConsumptionDateDisplayer() {
		return null;
	}

	/**
	 * The card is its own container, so callers placing or measuring the container act on this
	 * view.
	 */
	@Override
	public View getContainer() {
		return this;
	}

	@Override
	public PropertyBinder<E> getController() {
		return controller;
	}

	@Override
	public Displayer<Image2> getLogoDisplayer() {
		return logoDisplayer;
	}

	@Override
	public Displayer<CharSequence> getNameDisplayer() {
		return nameDisplayer;
	}

	@Override
	public ViewDisplayer getOpenActionPerformer() {
		return openActionPerformer;
	}

	@Override
	public Displayer<CharSequence> getOverviewDisplayer() {
		return null;
	}

	/**
	 * No selection placeholder exists on a card, so null is returned.
	 */
	@Override
	public SelectionCheckView getPlaceholder() {
		return null;
	}

	@Override
	public Displayer<Image2> getPosterDisplayer() {
		return null;
	}

	@Override
	public Displayer<RatingGroup> getRatingDisplayer() {
		return null;
	}

	@Override
	public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
		return null;
	}

	@Override
	public Displayer<TimeInterval> getRuntimeDisplayer() {
		return null;
	}

	@Override
	public Displayer<SelectableEntity> getSelectionDisplayer() {
		return null;
	}

	@Override
	public Displayer<CharSequence> getStatusDisplayer() {
		return null;
	}

	@Override
	public Displayer<CharSequence> getSubtitleDisplayer() {
		return subtitleDisplayer;
	}

	@Override
	public Displayer<CharSequence> getTaglineDisplayer() {
		return null;
	}

	@Override
	public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
		return null;
	}

	@Override
	public <T> Displayer<T> getDisplayer(PropertyKey property) {
		return ViewUtils.getDisplayer(this, property);
	}
}
