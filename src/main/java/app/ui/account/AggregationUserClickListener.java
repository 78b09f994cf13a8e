/*
 * Click listener that opens the shared disconnector's dialog for one user's device aggregation,
 * using the host context of the stack screen it was built with.
 */
package app.ui.account;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import app.devices.disconnect.DeviceDisconnector;

import kotlin.jvm.internal.Intrinsics;

public final class AggregationUserClickListener implements View.OnClickListener {
    public final app.ui.stack2.StackScreen<?, ?, ?> parent;
    public final User user;
    public final UserDevice_Aggregation aggregation;

    public AggregationUserClickListener(app.ui.stack2.StackScreen<?, ?, ?> parent, User user, UserDevice_Aggregation aggregation) {
        this.parent = parent;
        this.user = user;
        this.aggregation = aggregation;
    }

    @Override
    public final void onClick(View it) {
        // The shared disconnector instance is read at click time, not stored in the listener.
        DeviceDisconnector instance = DeviceDisconnector.instance;
        Context context = parent.getHostContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        User user = this.user;
        UserDevice_Aggregation aggregation = this.aggregation;
        // The host context is fetched a second time and checked for null again, to build the
        // listener that is handed to the dialog.
        Context context2 = parent.getHostContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        // The final argument is passed as null.
        instance.showDisconnectDialog(context, user, aggregation, new DeviceDisconnector.ToastDisconnectListener(context2), null);
    }
}
