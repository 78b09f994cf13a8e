/*
 * Click handler that opens the style pager in a focusable drop-down popup below the anchor's
 * content view. The pager is built from the anchor's context, the shared info holder and the
 * anchor's current pager position.
 */
package app.display.sync;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import app.ui.theme.BackgroundColorSetter;
import app.ui.theme.EmptyDrawable;
import app.ui.util.Dimens;
import app.ui.util.ColorScheme;
import app.util.CommonHelpers;

public final class PopupClickListener implements View.OnClickListener {
    public final ClickListenerFactory anchor;
    public final DisplayInfoHolder infoHolder;

    public PopupClickListener(ClickListenerFactory anchor, DisplayInfoHolder infoHolder) {
        this.anchor = anchor;
        this.infoHolder = infoHolder;
    }

    @Override
    public final void onClick(View it) {
        // Here -2 is WRAP_CONTENT for both width and height, and the final true makes the popup
        // focusable.
        PopupWindow popup = new PopupWindow(StylePagerFactory.createPagerView(StylePagerFactory.INSTANCE, this.anchor.context, this.infoHolder, this.anchor.pagerPosition), -2, -2, true);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(popup, "popupWindow");
        if (popup.getContentView() == null) {
            throw new IllegalStateException("No contentView set");
        }
        // The popup's own background is an empty drawable. The observer below sets the content
        // view's background from the color scheme, and elevation is applied only on API 21 and
        // above.
        popup.setBackgroundDrawable(new EmptyDrawable());
        if (Build.VERSION.SDK_INT >= 21) {
            popup.setElevation(Dimens.dpToPxFloat(12.0f));
        }
        app.util.ViewUtils.observe(popup.getContentView(), ColorScheme.BACKGROUND, BackgroundColorSetter.INSTANCE);
        popup.showAsDropDown(this.anchor.contentView);
    }
}
