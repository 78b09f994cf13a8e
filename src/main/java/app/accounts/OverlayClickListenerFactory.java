/*
 * Decides from a boolean whether a device row gets a click listener that opens the aggregation
 * overlay. The row, the aggregation and the user it captures are read by that listener when it is
 * clicked.
 */
package app.accounts;

import android.view.View;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OverlayClickListenerFactory extends Lambda<View.OnClickListener> implements Function1<Boolean, View.OnClickListener> {

	public final UserDeviceListView.DeviceItemView host;
	public final UserDevice_Aggregation aggregation;
	public final User user;

	public OverlayClickListenerFactory(UserDeviceListView.DeviceItemView host, UserDevice_Aggregation aggregation, User user) {
		super(1);
		this.host = host;
		this.aggregation = aggregation;
		this.user = user;
	}

	@Override
	public View.OnClickListener invoke(Boolean known) {
		boolean isKnown = known.booleanValue();
		View.OnClickListener l;
		// Example: invoke(true) returns null, so the row has no overlay action; invoke(false)
		// returns a listener that opens the overlay.
		if (isKnown) {
			l = null;
		} else {
			l = new OpenAggregationOverlayClickListener(OverlayClickListenerFactory.this);
		}

		return l;
	}
}
