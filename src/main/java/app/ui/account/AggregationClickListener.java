/*
 * Click listener for a single device aggregation row: a tap asks the overlay screen it was built
 * with to save the name of the aggregation it was built with.
 */
package app.ui.account;

import android.view.View;

import com.syvorix.android.cloud.screen.UserDeviceAggregationOverlayStackItem;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

public final class AggregationClickListener implements View.OnClickListener {
    public final com.syvorix.android.cloud.screen.UserDeviceAggregationOverlayStackItem parent;
    public final UserDevice_Aggregation aggregation;

    public AggregationClickListener(com.syvorix.android.cloud.screen.UserDeviceAggregationOverlayStackItem parent, UserDevice_Aggregation aggregation) {
        this.parent = parent;
        this.aggregation = aggregation;
    }

    @Override
    public final void onClick(View it) {
        // The static method is given the stored screen explicitly, so the listener keeps no state
        // beyond the two final fields.
        UserDeviceAggregationOverlayStackItem.submitName(parent, aggregation);
    }
}
