/*
 * A collapsible section: an outer ExpandableLayout holding a vertical content column, with a
 * single-line title row on top and a nested ExpandableLayout body below. The outer layout starts
 * open without animation and hides itself when collapsed. Opening and closing go through the
 * body's open field, which both setExpanded and getExpandedState use.
 */
package app.ui.datetime;

import app.dataflow.WritableField;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.core.FontIds;
import app.ui.util.Dimens;
import app.ui.util.TypefaceCache;
import app.ui.util.ViewStyles;
import app.ui.widget2.ExpandableLayout;

import org.jetbrains.annotations.NotNull;

/**
 * A view consisting of a title + body.
 */
public final class CollapsibleSectionView extends ExpandableLayout {
    public final TextView titleView;
    public final ExpandableLayout body;
    public final LinearLayout content;
    public final LinearLayout titleRow;

    public CollapsibleSectionView(@NotNull final Context context) {
        super(context);
        final int padding = Dimens.DP8;
        // Opened without animation at construction, so the section shows from the first layout.
        setOpen(true, false);
        setHideWhenCollapsed(true);

        content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);

        titleRow = new LinearLayout(getContext());
        // The title row is at least 48dp tall, whatever the size of the title text.
        titleRow.setMinimumHeight(Dimens.DP48);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(titleRow);

        titleView = new TextView(getContext(), null, android.R.attr.textAppearanceSmall);
        ViewStyles.applyTextStyle(titleView, null, 2);
        // Long titles are cut to one line ending in an ellipsis instead of wrapping.
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(TypefaceCache.getTypeface(getContext(), FontIds.roboto_medium));
        titleView.setPadding(padding, padding, 0, padding);
        titleRow.addView(titleView);

        body = new ExpandableLayout(getContext());
        content.addView(body);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Adds v to the body of this group
     */
    public static void addToBody(@NotNull CollapsibleSectionView collapsibleSectionView, @NotNull View v, LinearLayout.LayoutParams layoutParams, int mask) {
        // With bit 2 of mask set, the given layoutParams are ignored and the view fills the body's
        // width at its own height. Otherwise the given params are used.
        if ((mask & 2) != 0) {
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        collapsibleSectionView.body.addView(v, layoutParams);
    }

    public final void setExpanded(final boolean b, boolean animate) {
        // Applies the state to the body layout first, then stores it in the open field, so
        // anything bound to getExpandedState sees the new value.
        body.applyOpenState(b, animate);
        body.open.setValue(b);
    }

    /**
     * The open state of the body; binding it opens and closes the section.
     */
    public final WritableField<Boolean> getExpandedState() {
        return body.open;
    }

    public final void setTitle(@StringRes int titleId) {
        titleView.setText(titleId);
    }

    public final void setTitle(@NotNull CharSequence charSequence) {
        titleView.setText(charSequence);
    }
}
