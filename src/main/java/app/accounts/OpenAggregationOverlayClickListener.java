/*
 * Opens the user device aggregation overlay when a device row is clicked. It reads the row view,
 * the aggregation and the user from the OverlayClickListenerFactory that created it. It passes
 * both uids in a bundle to the running DesignApplication, which starts the overlay screen.
 */
package app.accounts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.base2.BaseApplication;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;

import com.syvorix.android.cloud.screen.UserDeviceAggregationOverlayStackItem;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAggregationOverlayClickListener implements View.OnClickListener {
	public final OverlayClickListenerFactory owner;

	public OpenAggregationOverlayClickListener(OverlayClickListenerFactory factory) {
		owner = factory;
	}

	@Override
	public final void onClick(View v) {
		DesignApplication v2 = DesignApplication.instance;
		// Without a DesignApplication instance no overlay can be started, so the click fails with
		// MissingApplicationException.
		if (v2 == null) {
			throw new BaseApplication.MissingApplicationException(DesignApplication.class);
		}
		Context context = owner.host.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		OverlayClickListenerFactory factory = owner;
		UserDevice_Aggregation aggregation = factory.aggregation;
		User user = factory.user;
		Intrinsics.checkNotNullParameter(aggregation, "userDeviceAggregation");
		Intrinsics.checkNotNullParameter(user, "forUser");
		Bundle bundle = new Bundle(1);
		// The overlay reads the aggregation uid and the user uid from these two keys.
		bundle.putString("EXTRA_USER_DEVICE_AGGREGATION_UID", aggregation.getUid());
		bundle.putString("EXTRA_USER_UID", user.getUid());
		// The ids of the views inside the host row are collected and passed along with the bundle.
		v2.startItem(context, UserDeviceAggregationOverlayStackItem.class, bundle, 0, ViewIdUtils.collectViewIds(owner.host));
	}
}
