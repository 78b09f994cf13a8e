/*
 * Shows a review post's rating as a centered horizontal row: a text label, then an icon.
 * setReviewPost selects the rating and the granular flag from the post synchronously. It combines
 * them into one pair asynchronously. That pair then drives the label text, the icon, the icon's
 * visibility and the row's visibility.
 */
package app.review.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.ReviewPost;

import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.ui.binding.ImageBindings;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.flow.source.MultiSourceFlow;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import view.binding.ViewBindingsKt;
import app.ui.theme.ViewFactories;
import app.ui.widget.MatrixImageView;
import app.ui.util.ViewStyles;

public final class ReviewView extends LinearLayout {
    public final MatrixImageView ratingIcon;
    public final TextView ratingLabel;

    public ReviewView(Context context, ColorScheme style) {
        super(context);
        {
            // Each child is built in the same way: the factory's create makes the view, then the
            // spec's action is run on it.
            ViewFactory labelFactory = ViewFactoryKt.fromView(this).newTextView();
            ViewFactoryProvider labelSpec = labelFactory.viewCreator;
            View v = (View) labelFactory.create.invoke(labelSpec.context);
            labelSpec.action.invoke(v);
            this.ratingLabel = (TextView) v;
            {
                ViewFactory iconFactory = ViewFactories.imageFx(ViewFactoryKt.fromView(this));
                ViewFactoryProvider iconSpec = iconFactory.viewCreator;
                View v2 = (View) iconFactory.create.invoke(iconSpec.context);
                iconSpec.action.invoke(v2);
                this.ratingIcon = (MatrixImageView) v2;

                // Centers the label and the icon vertically against each other.
                setGravity(Gravity.CENTER_VERTICAL);

                {
                    TextView label = this.ratingLabel;
                    ViewStyles.applyTextStyle(label, style);
                    label.setMinWidth(Dimens.labelMinWidth);
                    addView(label);
                }
                {
                    ImageView icon = this.ratingIcon;
                    // Relative start padding puts the gap between label and icon on the correct
                    // side in right-to-left layouts.
                    icon.setPaddingRelative(Dimens.iconSpacing, 0, 0, 0);
                    icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    addView(icon, Dimens.iconWidth, Dimens.iconHeight);
                }
            }
        }
    }

    public final void setReviewPost(Observable<ReviewPost> post) {
        // The selectors already turn a missing post or rating into NULL_STATE; this null check
        // also covers a null result from flatMapWithStrategy.
        Observable rating = post.flatMapWithStrategy(FlowStrategies.SYNC, new RatingSelector());
        if (rating == null) rating = ConstantValueState.NULL_STATE;

        Observable granular = post.flatMapWithStrategy(FlowStrategies.SYNC, new GranularSelector());
        if (granular == null) granular = ConstantValueState.NULL_STATE;

        // The array order, rating then granular, must match the indices read in
        // RatingAndGranularCombiner.
        Observable combined = FlowKt.combineAttributes(new Observable[]{rating, granular}, FlowStrategies.ASYNC, new RatingAndGranularCombiner());

        ImageBindings.setTextWithDefaults(ratingLabel, combined.mapSafe(RatingTextFormatter.instance), false, 2);

        Observable source = combined.mapSafe(RatingSourceBuilder.instance);

        // The icon source is null for granular or missing ratings.
        ImageBindings.setImageDefaults(ratingIcon, source, null, 2);
        // The icon is visible only when the source is not null, so granular ratings show text
        // only.
        ViewBindingsKt.setVisible(ratingIcon, source.toFlow().isNotNull());

        // The whole row hides only once the pair is loaded and null; while loading it stays
        // visible.
        ViewBindingsKt.setVisible(this, combined.asFlow().map(NonNullFilter.instance));
    }

    /**
     * For a fixed post, wraps it in a constant observable and uses the same bindings.
     */
    public final void setReviewPost(ReviewPost post) {
        setReviewPost(FlowKt.attributeOfValue(post));
    }
}
