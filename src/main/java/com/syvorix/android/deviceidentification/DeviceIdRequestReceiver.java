/*
 * Requests and returns a stored device id between packages using explicit broadcasts. The static
 * sender targets this same receiver class inside another package, passing the action the caller
 * will listen on for the reply. In the target package, onReceive checks the sender through
 * SecureIntent. If the check passes, it broadcasts the stored id back on that action. If the check
 * fails, it replies with a null id, but only when the sender's package is known.
 */
package com.syvorix.android.deviceidentification;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.deviceid.DeviceIdHelper;
import app.deviceid.DeviceIdReceiver;
import oblevel.SecureIntent;
import app.log.Logger;

public class DeviceIdRequestReceiver extends BroadcastReceiver {

    private static final String TAG = "DeviceIdRequestReceiver";
    private static final String DEVICE_ID_REQUEST_ACTION = "com.syvorix.android.deviceidentification.REQUEST_DEVICE_ID";
    private static final String RECEIVER_NAME = "com.syvorix.android.deviceidentification.DeviceIdRequestReceiver";
    private static final String EXTRA_RESPONSE_ACTION = RECEIVER_NAME + ".EXTRA_RESPONSE_ACTION";

    public static void sendDeviceIdRequest(Context context, String targetPackage, String responseAction){
        //Construct request
        final Intent requestIntent = new Intent(DEVICE_ID_REQUEST_ACTION);
        // The reply action travels inside the request, and onReceive drops any request that lacks
        // it.
        requestIntent.putExtra(EXTRA_RESPONSE_ACTION, responseAction);
        // Verification extras must be on the intent before it is sent, because the receiving
        // side's SecureIntent.verify reads them to accept or reject the sender.
        SecureIntent.addVerificationExtras(context, requestIntent, null);
        requestIntent.setPackage(targetPackage);
        // The component uses the fixed RECEIVER_NAME, so the target package must declare a
        // receiver with exactly this class name.
        requestIntent.setComponent(new ComponentName(targetPackage, RECEIVER_NAME));
        context.sendBroadcast(requestIntent);
        Logger.debug(TAG, "Sending broadcast intent");
    }

    @Override
    public void onReceive(final Context context, Intent receivedIntent) {
        Logger.debug(TAG, "Received intent");
        final String responseAction = receivedIntent.getStringExtra(EXTRA_RESPONSE_ACTION);
        // Without a reply action there is nowhere to answer, so the request is ignored before any
        // verification runs.
        if (responseAction == null) {
            return;
        }
        //Verify that the request is valid
        final SecureIntent secureIntent = new SecureIntent(receivedIntent);
        secureIntent.verify(context, new SecureIntent.VerifyCallback() {
            @Override
            public void onVerified(String packageName, String senderUid) {
                //Send back the device id
                String deviceId = DeviceIdHelper.readStoredDeviceId(context);
                Logger.debug(TAG, "Received valid intent... Sending device id");
                DeviceIdReceiver.sendDeviceIdBroadcast(context, responseAction, packageName, senderUid, deviceId);
            }

            @Override
            public void onRejected(String packageName, String senderUid) {
                Logger.debug(TAG, "Received invalid intent :(");
                // A rejected request gets a reply carrying a null device id only when the sender's
                // package was identified; otherwise no broadcast is sent.
                if (packageName != null) {
                    DeviceIdReceiver.sendDeviceIdBroadcast(context, responseAction, packageName, senderUid, null);
                }
            }
        });

    }
}
