/*
 * Tracks device disconnects in progress and shows the confirmation dialog that starts them. The
 * shared pendingDisconnects map links each device aggregation uid to the listener waiting on its
 * result. DisconnectClickListener adds entries through PendingDisconnectUpdate, and
 * DisconnectResultHandler removes them once DeleteDevice answers, so isDisconnectPending turns
 * true and then back to false around each request. The dialog message is built asynchronously from
 * three values, and its two buttons hand off to KeepDeviceClickListener and
 * DisconnectClickListener. CompositeDisconnectListener chains listeners when one device is asked
 * to disconnect twice, and ToastDisconnectListener reports the outcome to the user.
 */
package app.devices.disconnect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import app.account.StringResources;
import fema.response.exception.ApiException;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.dataflow.operators.MapContainsKey;
import app.deviceid.DeviceIdHelper;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.ui.util.ErrorMessage;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.ui.util.ViewStyles;

import java.util.Map;

import data.result.transform.FlowKt;

import kotlin.collections.MapsKt;

/**
 * An object that manages disconnecting devices in a way that keeps track of what devices are being disconnected and allow for reporting back results.
 */
public final class DeviceDisconnector {
    public static final DeviceDisconnector INSTANCE;
    /**
     * The same instance under the name most callers use.
     */
    public static final DeviceDisconnector instance;
    /**
     * Starts empty and is changed through updateWith functions. PendingDisconnectUpdate returns a
     * fresh copy rather than editing the current map and keeps one entry per uid, so repeat
     * requests share that entry through a CompositeDisconnectListener.
     */
    public static final MutableField<Map<String, DisconnectListener>> pendingDisconnects =
            new MutableState<Map<String, DisconnectListener>>(MapsKt.<String, DisconnectListener>emptyMap());

    /**
     * Derives a live flag from the pending map. It is true while this aggregation's uid is a key,
     * which spans from confirming the dialog until DisconnectResultHandler removes the entry.
     */
    public final Field2<Boolean> isDisconnectPending(UserDevice_Aggregation userDeviceAggregation) {
        Field2 field = pendingDisconnects;
        MapContainsKey transformer = new MapContainsKey(userDeviceAggregation.getUid());
        return field.map(transformer);
    }

    public final void showDisconnectDialog(Context context, User user,
                                           UserDevice_Aggregation toRemove, DisconnectListener listener, DisconnectConfirmListener confirmListener) {
        AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
        builder.setTitle(StringResources.users_devices_disconnect_device);
        PrefetchViewFactory viewFactory = ViewFactoryKt.fromContext(context).newTextView();
        ViewFactoryProvider viewCreator = viewFactory.viewCreator;
        View view = (View) viewFactory.creator.invoke(viewCreator.context);
        TextView textView = (TextView) view;
        ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
        textView.setTextSize(14.0F);
        Observable<String> name = toRemove.name(user);
        Field2<String> deviceIdField = DeviceIdHelper.getDeviceIdAsync(context);
        // Wraps the current device's id field as an observable so it can be compared with the id
        // of the device being removed.
        Observable deviceId = FlowKt.async(deviceIdField);
        // Reaches the removed entry's device id through its user device, using DeviceIdMapper in
        // the flat-map.
        Observable userDeviceId = toRemove.userDevice(user).flatMap(DeviceIdMapper.INSTANCE);
        // The three sources are combined in this order, and DisconnectMessageProvider reads them
        // by index 0, 1 and 2. Reordering the array would swap the name and the ids in the message
        // logic.
        ImageBindings.setTextWithDefaults(textView, FlowKt.combineAttributes(new Observable[]{name, deviceId, userDeviceId}, FlowStrategies.ASYNC,
                new DisconnectMessageProvider()), false, 2);
        int verticalPadding = Dimens.DP16;
        int horizontalPadding = Dimens.DP32;
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Runs the provider's action on the view only after its text, style and padding are set,
        // and before the view is placed in the dialog.
        viewCreator.action.invoke(view);
        builder.setView(textView);
        // Keep only notifies the confirm listener; nothing is added to the pending map and no
        // request starts.
        builder.setNegativeButton(StringResources.users_devices_disconnection_keep_device, new KeepDeviceClickListener(confirmListener, toRemove));
        // Disconnect notifies the confirm listener, registers the result listener in the pending
        // map and may start the deletion.
        builder.setPositiveButton(StringResources.users_devices_disconnect_device, new DisconnectClickListener(confirmListener, toRemove, listener));
        builder.show();
    }

    public interface DisconnectConfirmListener {
        void onKeepDevice(String uid);

        void onDisconnectConfirmed(String uid);
    }

    public interface DisconnectListener {
        void onDisconnected(String uid);

        void onDisconnectFailed(String uid, ApiException e);
    }

    /**
     * Notifies two listeners in turn, first and then second, skipping either one if it is null.
     * Nesting composites builds a chain that fires in the order the requests were registered.
     */
    public static final class CompositeDisconnectListener implements DisconnectListener {
        public final DisconnectListener first;
        public final DisconnectListener second;

        public CompositeDisconnectListener(DisconnectListener first, DisconnectListener second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void onDisconnected(String userDeviceAggregationUid) {
            DisconnectListener current = this.first;
            if (current != null) {
                current.onDisconnected(userDeviceAggregationUid);
            }

            current = this.second;
            if (current != null) {
                current.onDisconnected(userDeviceAggregationUid);
            }

        }

        @Override
        public void onDisconnectFailed(String userDeviceAggregationUid, ApiException e) {
            DisconnectListener current = this.first;
            if (current != null) {
                current.onDisconnectFailed(userDeviceAggregationUid, e);
            }

            current = this.second;
            if (current != null) {
                current.onDisconnectFailed(userDeviceAggregationUid, e);
            }

        }
    }

    /**
     * Reports the outcome with a short toast on the stored context; the uid argument is not used
     * in the message.
     */
    public static final class ToastDisconnectListener implements DisconnectListener {
        public final Context context;

        public ToastDisconnectListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDisconnected(String userDeviceAggregationUid) {
            Toast.makeText(this.context, StringResources.users_devices_disconnection_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDisconnectFailed(String userDeviceAggregationUid, ApiException e) {
            Toast toast;
            // Errors that can render themselves have their text placed into the failure message;
            // any other ApiException gets the generic failure text.
            if (e instanceof ErrorMessage) {
                Context context = this.context;
                toast = Toast.makeText(context, context.getString(StringResources.users_devices_disconnection_error_with_message, ((ErrorMessage) e).toErrorString(context)), Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(this.context, StringResources.users_devices_disconnection_error_generic, Toast.LENGTH_SHORT);
            }

            toast.show();
        }
    }


    static {
        // Both static names are assigned this one object, so instance and INSTANCE are always the
        // same reference.
        INSTANCE = new DeviceDisconnector();
        instance = INSTANCE;
    }
}
