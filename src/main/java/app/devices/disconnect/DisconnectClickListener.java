/*
 * Handles the dialog's disconnect button. It tells the confirm listener first, registers the
 * result listener in the pending map, and starts a DeleteDevice request only when that uid was not
 * already pending.
 */
package app.devices.disconnect;

import android.content.DialogInterface;

import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import kotlin.jvm.internal.Ref;

import app.user.device.DeleteDevice;

public final class DisconnectClickListener implements DialogInterface.OnClickListener {
    public final DeviceDisconnector.DisconnectConfirmListener confrom;
    public final UserDevice_Aggregation toRemove;
    public final DeviceDisconnector.DisconnectListener listener;


    public DisconnectClickListener(DeviceDisconnector.DisconnectConfirmListener confrom, UserDevice_Aggregation toRemove, DeviceDisconnector.DisconnectListener listener) {
        this.confrom = confrom;
        this.toRemove = toRemove;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface $noName_0, int $noName_1) {
        // A null confirm listener is allowed and is skipped.
        if (confrom != null) {
            confrom.onDisconnectConfirmed(toRemove.getUid());
        }

        UserDevice_Aggregation aggregation = toRemove;
        DeviceDisconnector.DisconnectListener disconnectListener = listener;
        String uid = aggregation.getUid();
        // PendingDisconnectUpdate sets this flag only when it adds a new key. A second tap while a
        // request runs just chains its listener onto the first and sends no new request.
        Ref.BooleanRef started = new Ref.BooleanRef();
        started.element = false;
        DeviceDisconnector.pendingDisconnects.updateWith((kotlin.jvm.functions.Function1) new PendingDisconnectUpdate(uid, disconnectListener, started));
        // Only the first request for a device starts the deletion
        if (started.element) {
            // The handler gets only the uid; when the response arrives, it takes the listener out
            // of the pending map.
            new DeleteDevice(aggregation).execute(new DisconnectResultHandler(uid));
        }
    }
}
