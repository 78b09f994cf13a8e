/*
 * Shows the disconnect dialog for a user's device aggregation when a device row is clicked, with a
 * listener that reports the outcome as a toast.
 */
package app.accounts;

import android.content.Context;
import android.view.View;

import app.devices.disconnect.DeviceDisconnector;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import kotlin.jvm.internal.Intrinsics;

public final class UserAggregationClickListener implements View.OnClickListener {

	public final UserDeviceListView.DeviceItemView host;
	public final User user;
	public final UserDevice_Aggregation aggregation;

	public UserAggregationClickListener(UserDeviceListView.DeviceItemView host, User user, UserDevice_Aggregation aggregation) {
		this.host = host;
		this.user = user;
		this.aggregation = aggregation;
	}

	@Override
	public final void onClick(final View v) {

		// Taken from the shared DeviceDisconnector instance, not created per click.
		final DeviceDisconnector disconnect = DeviceDisconnector.instance;
		Context context = host.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");

		Context context2 = host.getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "context");
		// Both the dialog and the toast listener use the host row's context.
		disconnect.showDisconnectDialog(context, user, aggregation, new DeviceDisconnector.ToastDisconnectListener(context2), null);
	}
}
