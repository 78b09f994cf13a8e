/*
 * Lays out a horizontal header: an optional logo at the left, a column of title, belowTitle views
 * and subtitle beside it, and action views packed against the right edge. Logo, title and subtitle
 * are lazies. The first getValue runs the matching create method, which subclasses may override,
 * and adds the result as a child. Views in actions and belowTitle are only measured and placed
 * here, not added as children. onMeasure and onLayout walk the same children in the same order and
 * skip GONE views and lazies not yet initialized, so parts never asked for take no space.
 */
package app.ui.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.util.ViewUtils;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;


import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;


/**
 * Design:
 *
 *   * Actions are laid out from the right edge
 *   * When title or subtitle is long, they are truncated to one line
 *   * Right-to-left layouts are not taken into account
 *
 */
public class HeaderBar extends ViewGroup {

    /**
     * Measure and layout check isInitialized, so the logo takes part only after someone has called
     * getValue.
     */
    public final Lazy<ImageView> logo;
    public final Lazy<TextView> title;
    public final Lazy<TextView> subtitle;
    /**
     * Placed from the right edge in list order, so the first visible action sits rightmost.
     */
    public final List<View> actions = new ArrayList<>();
    /**
     * Stacked between title and subtitle in list order, each limited to the same width as the
     * text.
     */
    public final List<View> belowTitle = new ArrayList<>();

    public boolean small;
    /**
     * True gives 8 dp of logo padding and false gives 4 dp. The logo is measured as an exact
     * square of actionSize, so more padding means a smaller image.
     */
    public boolean smallLogo = true;

    public HeaderBar(Context context) {
        super(context);
        // Building the logo also adds it as a child, so the first getValue call changes the child
        // list.
        logo = kotlin.LazyKt.lazy(() -> {
            ImageView view = createLogo(context);
            addView(view);
            return view;
        });
        // Kind 1 builds the title and kind 0 the subtitle; each is added to this bar when first
        // read.
        title = kotlin.LazyKt.lazy(new HeaderTextSupplier(1, this, context));
        subtitle = kotlin.LazyKt.lazy(new HeaderTextSupplier(0, this, context));
    }

    /**
     * Called when the logo view is created for the first time. Subclasses may override to use
     * something else
     */
    @NonNull
    public ImageView createLogo(@NonNull Context context) {
        ViewFactory factory = ViewFactoryKt.fromView(this).newImageView();
        ViewFactoryProvider host = factory.viewCreator;
        View created = (View) factory.creator.invoke(host.context);
        ImageView iv = (ImageView) created;
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = getLogoPadding();
        iv.setPadding(padding, padding, padding, padding);
        // hand the configured view back to the host
        host.action.invoke(created);
        return iv;
    }

    /**
     * Called when the subtitle view is created for the first time. Subclasses may override to use
     * something else
     */
    @NonNull
    public TextView createSubtitle(@NonNull Context context) {
        ViewFactory factory = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider host = factory.viewCreator;
        View created = (View) factory.creator.invoke(host.context);
        TextView subtitle = (TextView) created;
        // Cut to one line so that long text cannot add height to the bar.
        subtitle.setMaxLines(1);
        subtitle.setEllipsize(TextUtils.TruncateAt.END);
        subtitle.setTextSize(14);
        // second argument left to its default
        ViewStyles.applyTextAppearance(subtitle);
        host.action.invoke(created);
        return subtitle;
    }

    /**
     * Called when the title view is created for the first time. Subclasses may override to use
     * something else
     */
    @NonNull
    public TextView createTitle(@NonNull Context context) {
        ViewFactory factory = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider host = factory.viewCreator;
        View created = (View) factory.creator.invoke(host.context);
        TextView title = (TextView) created;
        // second argument left to its default
        ViewStyles.applyTextStyle(title);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(16);
        host.action.invoke(created);
        return title;
    }

    private int getLogoPadding() {
        return ViewUtils.dpToPx(this, smallLogo ? 8 : 4);
    }

    private int getSpacing() {
        return ViewUtils.dpToPx(this, small ? 8 : 16);
    }

    /**
     * Spacing feeds both measure and layout, so a new layout pass is requested.
     */
    public final void setSmall(boolean small) {
        this.small = small;
        requestLayout();
    }

    /**
     * Only re-pads a logo that already exists; a logo created later reads the flag in createLogo.
     */
    public final void setSmallLogo(boolean smallLogo) {
        this.smallLogo = smallLogo;
        if (logo.isInitialized())
            ViewUtils.setPaddingAll(logo.getValue(), getLogoPadding());
    }

    @NonNull
    public final Lazy<ImageView> getLogo() {
        return logo;
    }

    @NonNull
    public final Lazy<TextView> getTitle() {
        return title;
    }

    @NonNull
    public final Lazy<TextView> getSubtitle() {
        return subtitle;
    }

    @NonNull
    public final List<View> getActions() {
        return actions;
    }

    @NonNull
    public final List<View> getBelowTitle() {
        return belowTitle;
    }

    /**
     * The width is the full spec size. The height is the largest of the tallest action, the logo
     * box and the text column plus its spacing.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int spacing = getSpacing();

        int actionSize = Dimens.DP40;

        // Counts the space taken from the right: one spacing, the widths of visible actions, and
        // one more spacing if any action is visible.
        int actionRight = spacing;
        int maxHeight = 0;
        for (View action : getActions()) {
            if (action.getVisibility() != View.GONE) {
                int heightS;
                // A positive fixed height or width is used exactly. Otherwise the height may reach
                // actionSize, and the width may take what earlier actions left.
                if (action.getLayoutParams().height > 0)
                    heightS = MeasureSpec.makeMeasureSpec(action.getLayoutParams().height, MeasureSpec.EXACTLY);
                else
                    heightS = MeasureSpec.makeMeasureSpec(actionSize, MeasureSpec.AT_MOST);
                int widthS;
                if (action.getLayoutParams().width > 0)
                    widthS = MeasureSpec.makeMeasureSpec(action.getLayoutParams().width, MeasureSpec.EXACTLY);
                else
                    widthS = MeasureSpec.makeMeasureSpec(w - spacing - actionRight, MeasureSpec.AT_MOST);
                action.measure(widthS, heightS);
                maxHeight = Math.max(maxHeight, action.getMeasuredHeight());
                actionRight += action.getMeasuredWidth();
            }
        }
        // A second pass decides whether to add the trailing spacing, so a list of only GONE
        // actions takes a single spacing.
        boolean hasVisibleAction = false;
        for (View action : getActions()) {
            if (action.getVisibility() != View.GONE) {
                hasVisibleAction = true;
                break;
            }
        }
        if (hasVisibleAction) {
            actionRight += spacing;
        }

        int logoRight;
        if (logo.isInitialized() && logo.getValue().getVisibility() != View.GONE) {
            int s = MeasureSpec.makeMeasureSpec(actionSize, MeasureSpec.EXACTLY);
            logo.getValue().measure(s, s);
            // Text starts after one spacing, the logo and one more spacing, which matches
            // titleLeft in onLayout.
            logoRight = spacing * 2 + logo.getValue().getMeasuredWidth();
            // The logo counts as actionSize plus one spacing in height, whatever its measured
            // height.
            maxHeight = Math.max(maxHeight, actionSize + spacing);
        } else {
            logoRight = spacing;
        }

        // The text gets whatever width is left between logo and actions. For example, w = 400 and
        // spacing = 16 with no logo and no actions gives 400 - 16 - 16 = 368.
        int textWidthSpec = MeasureSpec.makeMeasureSpec(w - logoRight - actionRight, MeasureSpec.AT_MOST);
        // Height is unconstrained, so each text view reports its natural height and the column
        // adds them up.
        int any = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = 0;
        if (title.isInitialized() && title.getValue().getVisibility() != View.GONE) {
            title.getValue().measure(textWidthSpec, any);
            h += title.getValue().getMeasuredHeight();
        }
        for (View view : getBelowTitle()) {
            if (view.getVisibility() != View.GONE) {
                view.measure(textWidthSpec, any);
                h += view.getMeasuredHeight();
            }
        }
        if (subtitle.isInitialized() && subtitle.getValue().getVisibility() != View.GONE) {
            subtitle.getValue().measure(textWidthSpec, any);
            h += subtitle.getValue().getMeasuredHeight();
        }
        // The text column gets a spacing above and below. When nothing at all is visible, the bar
        // measures 0 high.
        if (h > 0)
            maxHeight = Math.max(maxHeight, h + spacing * 2);
        setMeasuredDimension(w, maxHeight);
    }

    /**
     * Uses the sizes from onMeasure and centres every visible child vertically within b - t.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int spacing = getSpacing();
        // Actions are placed right to left, starting one spacing in from the right edge, with no
        // gap between them.
        int actionRight = r - l - spacing;
        for (View action : getActions()) {
            if (action.getVisibility() != View.GONE) {
                int left = actionRight - action.getMeasuredWidth();
                int top = (b - t - action.getMeasuredHeight()) / 2;
                action.layout(left, top, left + action.getMeasuredWidth(), top + action.getMeasuredHeight());
                actionRight -= action.getMeasuredWidth();
            }
        }

        int titleLeft = spacing;
        if (logo.isInitialized() && logo.getValue().getVisibility() != View.GONE) {
            int top = (b - t - logo.getValue().getMeasuredHeight()) / 2;
            logo.getValue().layout(titleLeft, top, titleLeft + logo.getValue().getMeasuredWidth(), top + logo.getValue().getMeasuredHeight());
            titleLeft += spacing + logo.getValue().getMeasuredWidth();
        }

        // The column's total height is summed first so the column can be centred. For example, a
        // 60 px bar with texts 20 and 16 px high starts at (60 - 36) / 2 = 12.
        int h = 0;
        if (title.isInitialized() && title.getValue().getVisibility() != View.GONE) {
            h += title.getValue().getMeasuredHeight();
        }
        for (View view : getBelowTitle()) {
            if (view.getVisibility() != View.GONE) {
                h += view.getMeasuredHeight();
            }
        }
        if (subtitle.isInitialized() && subtitle.getValue().getVisibility() != View.GONE) {
            h += subtitle.getValue().getMeasuredHeight();
        }
        int titleTop = (b - t - h) / 2;
        // Each text view keeps its measured width, which onMeasure limited to the space between
        // logo and actions.
        if (title.isInitialized() && title.getValue().getVisibility() != View.GONE) {
            title.getValue().layout(titleLeft, titleTop, titleLeft + title.getValue().getMeasuredWidth(), titleTop + title.getValue().getMeasuredHeight());
            titleTop += title.getValue().getMeasuredHeight();
        }
        for (View view : getBelowTitle()) {
            if (view.getVisibility() != View.GONE) {
                view.layout(titleLeft, titleTop, titleLeft + view.getMeasuredWidth(), titleTop + view.getMeasuredHeight());
                titleTop += view.getMeasuredHeight();
            }
        }
        if (subtitle.isInitialized() && subtitle.getValue().getVisibility() != View.GONE) {
            subtitle.getValue().layout(titleLeft, titleTop, titleLeft + subtitle.getValue().getMeasuredWidth(), titleTop + subtitle.getValue().getMeasuredHeight());
            titleTop += subtitle.getValue().getMeasuredHeight();
        }
    }
}
