/*
 * Extends ItemView with a full-size, nearly transparent, center-cropped image that sits as the
 * first child, and routes both the backdrop and the logo displayer to that one image. Both
 * displayers come from ViewUtils.imageDisplayer over the same ImageView and differ only in the tag
 * string passed. Layout is inherited from ItemView. After the parent measures, onMeasure forces
 * the image to exactly the padded size. Most per-property getters return null, so those properties
 * have no target here.
 */
package app.ui.card2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import app.actions.performable.PerformableActionSet;
import app.entity.display2.Displayer;
import app.ui.gallery.SelectionCheckView;
import app.resources.SelectableEntity;
import app.image.request.Image2;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.ui.binding.display.NullProvider;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;
import app.util.ViewUtils;

import org.threeten.bp.Instant;

import kotlin.Pair;

import java.util.Set;

public final class BackdropItemView extends ItemView {
    public final ImageView backdropView;
    public final Displayer<Image2> backdropDisplayer;
    public Displayer<? super Image2> logoDisplayer2;

    public BackdropItemView(Context context) {
        super(context);

        // The alpha and scale type are set before the scope's action runs, so whatever that action
        // applies comes last.
        ViewFactory request = ViewFactoryKt.fromView(this).newImageView();
        ViewFactoryProvider scope = request.viewCreator;
        ImageView v = (ImageView) request.creator.invoke(scope.context);
        v.setAlpha(0.05F);
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        scope.action.invoke(v);
        this.backdropView = v;
        // Index 0 makes it the first child, so under the default ViewGroup drawing order it is
        // drawn before the other children, faint at 5 percent alpha.
        this.addView(this.backdropView, 0);
        this.backdropDisplayer = ViewUtils.imageDisplayer(this.backdropView, "back", NullProvider.INSTANCE);
        // The logo displayer also targets backdropView rather than a separate logo view. It is
        // stored in logoDisplayer2, not in ItemView's logoDisplayer field.
        this.logoDisplayer2 = ViewUtils.imageDisplayer(this.backdropView, "logo", NullProvider.INSTANCE);
    }

    @Override
    public Displayer<PerformableActionSet> getActionsDisplayer() {
        return null;
    }

    @Override
    public Displayer<Instant> getAddTimeDisplayer() {
        return null;
    }

    @Override
    public Displayer<Image2> getBackdropDisplayer() {
        return this.backdropDisplayer;
    }

    public final ImageView getBackdropView() {
        return this.backdropView;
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
    public View getContainer() {
        return this;
    }

    @Override
    public Displayer<Image2> getLogoDisplayer() {
        // Unchecked cast of the wildcard-typed field, which setLogoDisplayer may replace.
        return (Displayer<Image2>) this.logoDisplayer2;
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
    public Displayer<CharSequence> getTaglineDisplayer() {
        return null;
    }

    @Override
    public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ItemView.onMeasure measures only the logo and the title, so the backdrop needs its own
        // measure call once this view's size is known.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The backdrop fills the whole padded area
        int width = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int height = this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom();
        // Example: a measured size of 200 by 60 with 8 px padding on every side gives an exact 184
        // by 44 spec. ItemView.onLayout then places the backdrop at the padding origin, and
        // because its height equals the inner height, the centering offset is zero.
        this.backdropView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void setLogoDisplayer(Displayer<? super Image2> logoDisplayer2) {
        this.logoDisplayer2 = logoDisplayer2;
    }
}
