/*
 * Carries device-id replies between apps. sendDeviceIdBroadcast sends an id to one package on a
 * given action, with verification extras added from the signature. onReceive verifies an incoming
 * intent and passes its id to the pending request. A missing id or a rejected intent passes null
 * instead. It then releases the waiting thread and unregisters itself.
 */
package app.deviceid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.Logger;
import oblevel.SecureIntent;

public class DeviceIdReceiver extends BroadcastReceiver {
	private static final String EXTRA_DEVICE_ID = "com.syvorix.android.deviceidentification.DeviceIdReceiver.EXTRA_DEVICE_ID";
	/**
	 * Must be a DeviceIdHelper.PendingRequest: onReceive casts it without checking, so any other
	 * implementation fails with ClassCastException.
	 */
	public final DeviceIdCallback callback;

	public interface DeviceIdCallback {
	}

	public DeviceIdReceiver(DeviceIdCallback callback) {
		this.callback = callback;
	}

	public static void sendDeviceIdBroadcast(Context context, String action, String packageName,
											 String signature, String deviceId) {
		Intent i = new Intent(action);
		i.putExtra(EXTRA_DEVICE_ID, deviceId);
		SecureIntent.addVerificationExtras(context, i, signature);
		// Limits delivery to the named package.
		i.setPackage(packageName);
		context.sendBroadcast(i);
		Logger.debug("DeviceIdReceiver","Sending broadcast intent");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug("DeviceIdReceiver","Received intent");

		SecureIntent secureIntent = new SecureIntent(intent);

		secureIntent.verify(context, new SecureIntent.VerifyCallback() {
			@Override
			public void onVerified(String packageName, String signature) {
				String id = intent.getStringExtra(EXTRA_DEVICE_ID);
				Logger.debug("DeviceIdReceiver","Valid intent: received device id = " + id);
				if (id == null) {
					DeviceIdHelper.PendingRequest request = ((DeviceIdHelper.PendingRequest) DeviceIdReceiver.this.callback);
					request.cell.value = null;
					request.semaphore.release();
				} else {
					DeviceIdHelper.PendingRequest request = ((DeviceIdHelper.PendingRequest) DeviceIdReceiver.this.callback);
					request.cell.value = id;
					// Wakes the thread blocked in requestDeviceId, which then returns cell.value.
					request.semaphore.release();
				}
			}

			@Override
			public void onRejected(String packageName, String signature) {
				Logger.debug("DeviceIdReceiver","Invalid intent");
				DeviceIdHelper.PendingRequest request = ((DeviceIdHelper.PendingRequest) DeviceIdReceiver.this.callback);
				request.cell.value = null;
				request.semaphore.release();
			}
		});

		try {
			Logger.debug("DeviceIdReceiver","Unregistering");
			// One intent per receiver; the later unregister in requestDeviceId's finally block
			// then throws IllegalArgumentException, which is ignored there.
			context.unregisterReceiver(this);
		} catch (IllegalArgumentException ignored) {
		}
	}
}
