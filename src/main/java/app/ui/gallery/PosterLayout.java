/*
 * Vertical item layout holding a row with a pooled poster image and a text column with a two-line
 * title. onMeasure sizes the poster before LinearLayout measures. Its width is the preferred width
 * clamped between a fifth and two fifths of the available width. Its height comes from the aspect
 * ratio, or wraps its content when the ratio is null. The setters store a value and request a
 * layout for the next measure to use; setupPosterForLogo switches the poster to fit a logo with no
 * fixed ratio.
 */
package app.ui.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.design.view.AnimableTextView;

import app.ui.theme.ItemBackgroundDrawable;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.view.pool.ViewPools;

import app.util.ViewUtils;

public class PosterLayout extends LinearLayout {

    /**
     * Its colorSource drives the title's text colour.
     */
    public final ItemBackgroundDrawable styles = ViewUtils.applyItemBackground(this);

    public final LinearLayout posterContainer;
    public final ImageView poster;
    public final LinearLayout textContainer;
    public final TextView titleView;
    /** The names the header views read the text column and the title by. */
    public final LinearLayout nextToPosterLinearLayout;
    public final TextView title;

    /**
     * In dp; onMeasure converts it to pixels.
     */
    public int preferredPosterWidth = 160;
    /**
     * Width divided by height; null lets the poster's height wrap its content.
     */
    public Float posterAspectRatio = 2f / 3;

    public PosterLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);

        final int spacing = Dimens.DP4;
        posterContainer = new LinearLayout(getContext());
        addView(posterContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Taken from a shared pool rather than constructed here.
        poster = ViewPools.imageViews.obtain(getContext());
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        posterContainer.addView(poster);
        textContainer = new LinearLayout(getContext());
        textContainer.setOrientation(LinearLayout.VERTICAL);
        posterContainer.addView(textContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleView = new AnimableTextView(getContext(), null, android.R.attr.textAppearanceLarge);
        ViewStyles.bindTextColor(titleView, styles.colorSource);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        final LayoutParams titleViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleViewParams.setMargins(spacing, 0, spacing, spacing);
        textContainer.addView(titleView, titleViewParams);
        nextToPosterLinearLayout = textContainer;
        title = titleView;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);

        // For example, w = 1000 px and 160 dp at 2 px per dp gives min(400, 320) = 320, then
        // max(200, 320) = 320 px. In narrow layouts the two-fifths cap and then the one-fifth
        // floor take over.
        poster.getLayoutParams().width = Math.max(w / 5, Math.min(w * 2 / 5, Dimens.dpToPx(preferredPosterWidth)));
        if (posterAspectRatio == null)
            poster.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        else
            poster.getLayoutParams().height = Math.round(poster.getLayoutParams().width / posterAspectRatio);
        // The params change before super.onMeasure, so this same pass already uses them.
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setPosterAspectRatio(Float posterAspectRatio) {
        this.posterAspectRatio = posterAspectRatio;
        requestLayout();
    }

    public void setPreferredPosterWidth(int preferredPosterWidth) {
        this.preferredPosterWidth = preferredPosterWidth;
        requestLayout();
    }

    /**
     * Sets up the poster to use a logo. Logos can be used instead of a poster
     *
     * @param addPadding if the logo should be surrounded by padding
     */
    public void setupPosterForLogo(boolean addPadding) {
        poster.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A minimum height keeps the logo visible once its height wraps content.
        poster.setMinimumHeight(Dimens.dpToPx(96));
        // so that the image is aligned with text without other more complicated structures
        ((LayoutParams) poster.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        if (addPadding) {
            poster.setPadding(Dimens.DP8, Dimens.DP8, Dimens.DP8, Dimens.DP8);
        }
        // The setter also requests a layout, which applies the new gravity, padding and height.
        setPosterAspectRatio(null);
    }

}
