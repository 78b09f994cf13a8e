/*
 * A tab in a tabbed stack that stands for a failed load. Its title is the common error string, and
 * its view is a padded frame with an ErrorStatusView for the stored error centred in it.
 */
package app.ui.stack;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;

import app.data.async.Error;
import app.pager.parallax.PaddedFrameLayout;
import app.resources.StringIds;
import app.ui.widget2.ErrorStatusView;
import app.util.ViewUtils;

public final class ErrorStackItem extends BaseTabbedStackItem.TabInfo<View> {
    /**
     * Kept so that createView can show it; every view created shows this same error.
     */
    public final Error errorStatus;

    public ErrorStackItem(Error errorStatus) {
        super();
        this.errorStatus = errorStatus;
        // The title is set at construction, before any view exists.
        title.setValue(ViewUtils.getText(StringIds.utils_common_error));
    }

    @Override
    public View createView(Context context) {
        PaddedFrameLayout container = new PaddedFrameLayout(context);
        container.setApplyDefaultBehaviorInLayoutManager(true);
        ErrorStatusView statusView = new ErrorStatusView(context);
        statusView.setErrorStatus(errorStatus);
        // Centred, so the status view sits in the middle of the tab.
        container.addView(statusView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return container;
    }
}
