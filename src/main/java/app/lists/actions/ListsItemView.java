/*
 * Builds a slimmed-down entity row for a user's list inside a drawer. Every displayer overridden
 * here returns null except the open action. The constructor takes the inherited open-action
 * displayer and, when it exists, wraps it in a TransformingDisplayer with an OpenActionCaster. The
 * caster maps the observable click handler through OpenActionTransformer, which builds an
 * OpenActionInvoker that closes the host drawer and then runs the original handler. The wrapped
 * displayer is kept in a field and returned by getOpenActionPerformer.
 */
package app.lists.actions;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import java.util.Set;

import app.ui.drawer.DrawerContainerLayout;
import app.actions.performable.PerformableActionSet;
import app.menu.icons.ClickHandler;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.entity.display2.Displayer;
import app.ui.binding.display.TransformingDisplayer;
import app.ui.gallery.SelectionCheckView;
import app.ui.entity.view.EntityItemView;
import app.resources.SelectableEntity;
import app.data.async.Observable;
import app.image.request.Image2;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Item of a list that only shows its name; opening it also closes the drawer.
 */
public final class ListsItemView extends EntityItemView<ListUser_Aggregation> {
    /**
     * The drawer layout that the wrapped open action closes. OpenActionInvoker reaches it through
     * the caster's back-reference to this row.
     */
    public final DrawerContainerLayout host;
    /**
     * Set once in the constructor. It is null when the parent supplies no open-action displayer.
     */
    public final Displayer<ClickHandler> openActionPerformer;

    public ListsItemView(DrawerContainerLayout host, Context context) {
        super(context);
        this.host = host;
        // The parent's displayer is reached through super explicitly. This class overrides the
        // getter to return the wrapped field, which is still null at this point in construction.
        Displayer<ClickHandler> inherited = super.getOpenActionPerformer();
        TransformingDisplayer transformed;
        // With no inherited displayer there is nothing to wrap, so the row gets no open action at
        // all.
        if (inherited != null) {
            OpenActionCaster caster = new OpenActionCaster(this);
            Intrinsics.checkParameterIsNotNull(inherited, "$this$cast");
            Intrinsics.checkParameterIsNotNull(caster, "transformer");
            // The caster becomes the transformer applied to the inherited displayer.
            transformed = new TransformingDisplayer<>(inherited, caster);
        } else {
            transformed = null;
        }
        openActionPerformer = transformed;
    }

    /**
     * Wraps the inherited open action so that the drawer gets closed first.
     */
    public static final class OpenActionCaster extends Lambda<Observable<? extends ClickHandler>>
            implements Function1<Observable<? extends ClickHandler>, Observable<? extends ClickHandler>> {
        /**
         * Back-reference to the row, which OpenActionInvoker follows to reach the host drawer.
         */
        public final ListsItemView listsItem;

        @Override
        public Observable<? extends ClickHandler> invoke(Observable<? extends ClickHandler> value) {
            Observable sup = (Observable) value;
            Intrinsics.checkNotNullParameter(sup, "sup");
            // The observable is mapped through OpenActionTransformer. That transformer passes a
            // null handler on as null and wraps any other handler.
            return sup.mapTo(new OpenActionTransformer(this));
        }

        public OpenActionCaster(ListsItemView listsItem) {
            super(1);
            this.listsItem = listsItem;
        }
    }

    /**
     * Like the other null-returning getters in this class, this supplies no displayer, so the row
     * offers nothing for that part.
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
     * The row view itself serves as the container.
     */
    @Override
    public View getContainer() {
        return this;
    }

    /**
     * Returns the wrapped displayer built in the constructor, not the parent's, so opening through
     * this row closes the drawer first.
     */
    @Override
    public Displayer<ClickHandler> getOpenActionPerformer() {
        return openActionPerformer;
    }

    @Override
    public Displayer<CharSequence> getOverviewDisplayer() {
        return null;
    }

    /**
     * No selection check view is provided for this row.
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
    public Displayer<CharSequence> getTaglineDisplayer() {
        return null;
    }

    @Override
    public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
        return null;
    }
}
