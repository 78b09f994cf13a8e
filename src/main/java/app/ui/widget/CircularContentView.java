/*
 * Shows one content view centered at 32dp over a 28dp circular background, inside a 48dp square
 * holder. The background is added first, so it stays child 0 of contentContainer. setContent
 * treats index 1 as the slot for the current content.
 */
package app.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import fema.moviesfad.R;
import app.ui.util.Dimens;

public final class CircularContentView extends FrameLayout {

    public final FrameLayout contentContainer;

    public CircularContentView(Context context) {
        super(context);

        contentContainer = new FrameLayout(context);
        View background = new View(context);
        background.setBackgroundResource(R.drawable.item_background_circular_dark);

        // Adding the background in the constructor fixes it at index 0, which setContent depends
        // on to find the content at index 1.
        contentContainer.addView(
                background,
                new FrameLayout.LayoutParams(Dimens.dpToPx(28), Dimens.dpToPx(28), Gravity.CENTER)
        );

        addView(
                contentContainer,
                Dimens.DP48,
                Dimens.DP48
        );
    }

    public final FrameLayout getContentContainer() {
        return contentContainer;
    }

    public final void setContent(View view) {
        // A second child means earlier content is present, so it is removed before the new view is
        // added.
        if (contentContainer.getChildCount() > 1) {
            contentContainer.removeViewAt(1);
        }

        contentContainer.addView(
                view,
                new FrameLayout.LayoutParams(Dimens.DP32, Dimens.DP32, Gravity.CENTER)
        );
    }
}
