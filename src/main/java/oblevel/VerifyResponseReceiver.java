/*
 * Waits for the peer's reply to a challenge sent by SecureIntent, and also builds such replies for
 * the other side. onReceive runs the reply through SecureIntent.verify, which uses up the echoed
 * token, and then the IS_VALID extra decides between the wrapped listener's two results. The
 * receiver unregisters itself after its first broadcast.
 */
package oblevel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.Logger;

public class VerifyResponseReceiver extends BroadcastReceiver {
	public final SecureIntent.VerifyCallback listener;

	public VerifyResponseReceiver(SecureIntent.VerifyCallback listener) {
		if (listener == null) throw new IllegalArgumentException("listener == null");

		this.listener = listener;
	}

	/**
	 * This is the peer side of the handshake: receiverToken is the asker's token echoed back, so
	 * the asker's verify takes the reply branch and uses it up.
	 */
	public static void sendVerifiedResponse(Context context, String responseAction, String receiverPackage, String receiverToken, boolean isValid) {
		Logger.debug("ObleVel", context.getPackageName() + " VERIFIED_REQUEST_ACTION la sentenza è: " + isValid);
		Intent intent = new Intent(responseAction)
				.setPackage(receiverPackage)
				.putExtra("com.syvorix.android.oblevel.VERIFIED_RESPONSE.IS_VALID", isValid);
		SecureIntent.addVerificationExtras(context, intent, receiverToken);
		context.sendBroadcast(intent);
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Logger.debug("ObleVel", context.getPackageName() + " VERIFIED_RESPONSE received: mi è stato risposto se l'app che dice di aver richiesto qualcosa lo ha fatto veramente");
		new SecureIntent(intent).verify(context, new SecureIntent.VerifyCallback() {
			@Override
			public void onVerified(String packageName, String senderToken) {
				// A missing IS_VALID extra reads as false and rejects.
				if (intent.getBooleanExtra("com.syvorix.android.oblevel.VERIFIED_RESPONSE.IS_VALID", false))
					listener.onVerified(packageName, senderToken);
				else listener.onRejected(packageName, senderToken);
			}

			@Override
			public void onRejected(String packageName, String senderToken) {
				listener.onRejected(packageName, senderToken);
			}
		});
		context.unregisterReceiver(this);
	}
}
