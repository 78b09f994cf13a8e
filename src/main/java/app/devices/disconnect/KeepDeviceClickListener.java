/*
 * Handles the dialog's keep button by passing the device uid to the confirm listener, if one is
 * set. It starts no request and leaves the pending map unchanged.
 */
package app.devices.disconnect;

import android.content.DialogInterface;

import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

public final class KeepDeviceClickListener implements DialogInterface.OnClickListener {
    public final DeviceDisconnector.DisconnectConfirmListener confrom;
    public final UserDevice_Aggregation toRemove;


    public KeepDeviceClickListener(DeviceDisconnector.DisconnectConfirmListener confrom, UserDevice_Aggregation toRemove) {
        this.confrom = confrom;
        this.toRemove = toRemove;
    }

    @Override
    public final void onClick(DialogInterface $noName_0, int $noName_1) {
        if (confrom != null) {
            confrom.onKeepDevice(toRemove.getUid());
        }

    }
}
