/*
 * Builds the header of a TV network detail: a poster layout showing the network logo and title,
 * with a row of alternative names beside the logo. The controller's state holds the tagged
 * network, and the names row follows that state by flatMapping it through
 * AlternativeNamesSelector. The name and logo reach the view through the two displayers returned
 * by the EntityView getters, while every other property getter returns null and getDisplayer
 * leaves key lookup to ViewUtils. BaseApplication.instance must be set before the view is
 * constructed.
 */
package app.ui.network.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.TvNetwork;

import app.actions.performable.PerformableActionSet;
import app.ui.explore.BaseApplication;
import app.data.async.Signal;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.menu.icons.ClickHandler;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.resources.SelectionManager;
import app.ui.binding.display.NullProvider;
import app.ui.gallery.SelectionCheckView;
import app.ui.gallery.PosterLayout;
import app.ui.util.Dimens;
import app.base2.BaseApplication.MissingInstanceException;
import app.util.ViewUtils;
import kotlin.Pair;

import java.util.Set;

import ui.view.factory.ViewFactoryKt;

/**
 * Header view of a TV network: shows the logo and the name of the network, plus the alternative names of the network
 * next to the logo.
 */
public final class NetworkHeaderView extends PosterLayout implements EntityView {

    /**
     * Bound to this view and the application's PropertyModel; its state is the source the names
     * row observes.
     */
    public final PropertyBinder<TvNetwork> controller;
    public final Displayer<CharSequence> nameDisplayer;
    public final Displayer<Image2> logoDisplayer;

    public NetworkHeaderView(Context context){
        super(context);
        // Construction fails with MissingInstanceException when the application instance is not
        // set yet, before any child view is added.
        BaseApplication app = BaseApplication.instance;
        if (app == null) {
            throw new MissingInstanceException(BaseApplication.class);
        }
        PropertyModel model = app.getPropertyModel();
        //Third argument left to its default value (bit mask 4)
        controller = new PropertyBinder<>(this, model, null, 4);

        //Add a container next to the logo listing the alternative names of the network
        int paddingPx = Dimens.DP4;
        // The names box sizes to its content in both directions.
        LinearLayout.LayoutParams linkBoxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left, right and bottom get Dimens.DP4; the top margin stays 0.
        linkBoxParams.setMargins(paddingPx, 0, paddingPx, paddingPx);

        // Configures the inherited poster for a logo before the names box is added to the layout
        // beside it.
        setupPosterForLogo(true);
        // Follows the controller state: for each network, its alternative names are listed in one
        // text row.
        ViewUtils.addTextList(ViewFactoryKt.addWithLayoutParams(nextToPosterLinearLayout, linkBoxParams),
                ViewUtils.asObservable(getController().state).flatMap(AlternativeNamesSelector.INSTANCE));
        // Both displayers wrap inherited views, title and poster, and are built once;
        // getNameDisplayer and getLogoDisplayer return these same instances.
        nameDisplayer = ViewUtils.textDisplayer(title, false, 1);
        logoDisplayer = ViewUtils.imageDisplayer(poster, NullProvider.INSTANCE);
    }

    /**
     * The signal is ignored; the header changes only through the controller state.
     */
    @Override
    public void bindSource(Signal data) {
        //Nothing depends on the loaded data here
    }

    /**
     * Delegates clearing to ViewUtils.resetView with this view.
     */
    public void unbind() {
        ViewUtils.resetView(this);
    }

    @Override
    public void refresh() {
        ViewUtils.refreshView(this);
    }

    /**
     * Returns null like every displayer getter except name and logo, marking properties this
     * header does not show.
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
     * The header is its own container.
     */
    @Override
    public View getContainer() {
        return this;
    }

    @Override
    public PropertyBinder<TvNetwork> getController() {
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
    public Displayer<ClickHandler> getOpenActionPerformer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getOverviewDisplayer() {
        return null;
    }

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
    public Displayer<SelectionManager> getSelectionDisplayer() {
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
    public Displayer<CharSequence> getTaglineDisplayer() {
        return null;
    }

    @Override
    public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
        return null;
    }

    /**
     * Lookup by key is left to ViewUtils.getDisplayer, which is given this view.
     */
    @Override
    public Displayer getDisplayer(PropertyKey property) {
        return ViewUtils.getDisplayer(this, property);
    }
}
