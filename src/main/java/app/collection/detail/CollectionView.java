/*
 * Builds a poster-style list row for a collection, with its title, its poster, a line showing the
 * year range and a stats block. The constructor first creates a property binder on a store from
 * the application. It then hangs two reactive chains off the binder's state. YearRangeSelector and
 * RangeFormatter feed the year text, and UserItemsSelector and ItemsSelector feed the stats view.
 * Only the name and poster displayers are real. Every other typed displayer getter returns null,
 * and property lookup by key is handed to ViewUtils together with this view.
 */
package app.collection.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import app.actions.performable.PerformableActionSet;
import app.ui.explore.BaseApplication;
import app.core2.TaggedData;
import app.data.async.Retryable;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Signal;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.ui.binding.ImageBindings;
import app.image.request.Image2;
import app.menu.icons.ClickHandler;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.resources.SelectableEntity;
import app.stats.view.EmptyHolder;
import app.stats.view.StatsView;
import app.ui.gallery.SelectionCheckView;
import app.ui.gallery.PosterLayout;
import app.ui.util.ViewStyles;
import app.ui.util.Dimens;
import app.base2.BaseApplication.MissingApplicationException;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;
import app.util.ViewUtils;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import kotlin.Pair;
import ui.transition.holder.PresentedObjectProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Set;

public final class CollectionView extends PosterLayout implements EntityView, PresentedObjectProvider<Collection> {
    /**
     * Holds the state that getCollection reads, so it must be assigned before any code in the
     * constructor calls getCollection.
     */
    public final PropertyBinder<Collection> controller;

    public final StatsView statsView;

    public final Displayer<CharSequence> nameDisplayer;

    public final Displayer<Image2> posterDisplayer;

    public CollectionView(@NotNull Context context) {
        super(context);

        BaseApplication application = BaseApplication.instance;
        // The static application instance must already be set; without it this view cannot get a
        // store and the constructor throws MissingApplicationException.
        if (application == null) {
            throw new MissingApplicationException(BaseApplication.class);
        }
        PropertyModel store = application.createStore();
        this.controller = new PropertyBinder<>(this, store, null, 4);
        setPreferredPosterWidth(96);
        final int margin = Dimens.DP4;
        // The margin is DP4 on left, right and bottom, with none on top.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, margin);

        // Add year range
        Observable yearRange = this.getCollection().flatMap(YearRangeSelector.INSTANCE);
        PrefetchViewFactory factory = ViewFactoryKt.addWithLayoutParams(this.textContainer, params).newTextView();
        ViewFactoryProvider creator = factory.viewCreator;
        // The text view is styled and bound first, and only then is the creator's action invoked
        // on it, as the last step of this block.
        TextView yearRangeView = (TextView) factory.creator.invoke(creator.context);
        ViewStyles.applyTextAppearance(yearRangeView);
        Retryable rangeText = yearRange.mapTo(RangeFormatter.INSTANCE);
        ImageBindings.setTextWithDefaults(yearRangeView, rangeText, false, 2);
        // Visibility follows whether the formatted text is non-null, and it is true while no value
        // exists yet; for example, a range whose first year is null formats to null and hides the
        // line.
        ViewBindingsKt.setVisible(yearRangeView, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(rangeText), Boolean.TRUE));
        creator.action.invoke(yearRangeView);

        this.statsView = new StatsView(getContext(), new EmptyHolder());
        this.statsView.setPadding(margin, 0, margin, margin);
        // Chain: collection, then the user's StatList built by StatsCollector, then that list's
        // own observable of stats.
        this.statsView.getStats().setSource((Observable) this.getCollection().flatMap(UserItemsSelector.INSTANCE).flatMap(ItemsSelector.INSTANCE));

        this.textContainer.addView(this.statsView);

        // Created after the base layout's titleView and poster exist; the arguments false and 1
        // are passed through unchanged.
        nameDisplayer = ViewUtils.textDisplayer(titleView, false, 1);
        posterDisplayer = ViewUtils.imageDisplayer(poster);
    }

    @Override
    public void bindSource(@NotNull final Signal data) {
    }

    /**
     * The tagged data carries both the collection and a user, which UserItemsSelector reads as
     * data and user.
     */
    public final MutableObservable<TaggedData<Collection>> getCollection() {
        return getController().state;
    }

    @Nullable
    @Override
    public Collection getCurrentPresentedObject() {
        final TaggedData<Collection> data = getCollection().getCurrent();
        // Null whenever the state holds no current value yet.
        return (data != null) ? data.data : null;
    }

    @Override
    public void refresh() {
        ViewUtils.refreshView(this);
    }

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

    @Override
    public final View getContainer() {
        return this;
    }

    @Override
    public final PropertyBinder<Collection> getController() {
        return this.controller;
    }

    @Override
    public Displayer<Image2> getLogoDisplayer() {
        return null;
    }

    @NotNull
    @Override
    public final Displayer<CharSequence> getNameDisplayer() {
        return nameDisplayer;
    }

    @Override
    public Displayer<ClickHandler> getOpenActionPerformer() {
        return null;
    }

    @Override
    public final Displayer<CharSequence> getOverviewDisplayer() {
        return null;
    }

    @Override
    public final SelectionCheckView getPlaceholder() {
        return null;
    }

    @NotNull
    @Override
    public final Displayer<Image2> getPosterDisplayer() {
        return posterDisplayer;
    }

    @Override
    public Displayer<RatingGroup> getRatingDisplayer() {
        return null;
    }

    @Override
    public final Displayer<TemporalFormatter> getReleaseDateDisplayer() {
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
        return null;
    }

    @Override
    public final Displayer<CharSequence> getTaglineDisplayer() {
        return null;
    }

    @Override
    public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
        return null;
    }

    @Override
    public Displayer getDisplayer(@NotNull PropertyKey property) {
        return ViewUtils.getDisplayer(this, property);
    }
}
