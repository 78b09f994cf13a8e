/*
 * A tab shown while content loads, titled with the common loading string; its view is a padded
 * frame holding a large centred progress bar.
 */
package app.ui.stack;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;

import app.pager.parallax.PaddedFrameLayout;
import app.resources.StringIds;
import app.util.ViewUtils;

public final class LoadingStackItem extends BaseTabbedStackItem.TabInfo<View> {

    public LoadingStackItem() {
        // Set once, at construction.
        title.setValue(ViewUtils.getText(StringIds.utils_common_loading___));
    }

    @Override
    public View createView(Context context) {
        PaddedFrameLayout container = new PaddedFrameLayout(context);
        container.setApplyDefaultBehaviorInLayoutManager(true);
        // Uses the framework's large progress-bar style attribute, wrapped to its own size and
        // centred.
        container.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleLarge),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return container;
    }
}
