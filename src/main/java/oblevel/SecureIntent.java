/*
 * Checks that an intent came from a trusted package through a two-way token handshake. A request
 * that passes PackageVerifier makes this app challenge the claimed sender on a random one-off
 * action and register a VerifyResponseReceiver for the answer, so the callback fires only when the
 * reply comes. A reply carries back a token this app issued, and it passes only if that token is
 * still in the shared TokenStore. addVerificationExtras stamps outgoing intents on both sides.
 */
package oblevel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.math.BigInteger;
import java.security.SecureRandom;

public class SecureIntent {
	public final Intent intent;

	public SecureIntent(Intent intent) {
		this.intent = intent;
	}

	public void verify(final Context context, final VerifyCallback callback) {
		// A null intent is rejected with both callback arguments null.
		if (intent == null) {
			callback.onRejected(null, null);
			return;
		}

		if (intent.hasExtra("com.syvorix.android.oblevel.IntentVerifier.EXTRA_MY_TOKEN")) {
			// This is a special case for the second intent. The first receiver just wants to know if the intent has been sent by the second receiver
			String senderPackageName = intent.getStringExtra("com.syvorix.android.oblevel.IntentVerifier.EXTRA_SENDER_PACKAGE_NAME");
			String myToken = intent.getStringExtra("com.syvorix.android.oblevel.IntentVerifier.EXTRA_MY_TOKEN");
			String senderToken = intent.getStringExtra("com.syvorix.android.oblevel.IntentVerifier.EXTRA_SENDER_TOKEN");

			if(senderToken == null){
				callback.onRejected(senderPackageName, senderToken);
				return;
			}

			try {
				if (senderPackageName == null || myToken == null || !PackageVerifier.isTrustedPackageName(context, senderPackageName)) {
					callback.onRejected(senderPackageName, senderToken);
					return;
				}

				// remove returns false for a token absent from the issued collection, including
				// one used by an earlier reply, so each token verifies at most one reply.
				if (!TokenStore.tokens.issued.remove(myToken)) {
					callback.onRejected(senderPackageName, senderToken);
					return;
				}

				callback.onVerified(senderPackageName, senderToken);
			} catch (PackageManager.NameNotFoundException exc) {
				// Package is not installed
				callback.onRejected(senderPackageName, senderToken);
			}
		} else {
			// The use case is the first one: verify a request
			String senderPackageName = intent.getStringExtra("com.syvorix.android.oblevel.IntentVerifier.EXTRA_SENDER_PACKAGE_NAME");
            String senderToken = intent.getStringExtra("com.syvorix.android.oblevel.IntentVerifier.EXTRA_SENDER_TOKEN");

            if(senderPackageName == null || senderToken == null){
                callback.onRejected(senderPackageName, senderToken);
                return;
            }

            try {
                if (PackageVerifier.isTrustedPackageName(context, senderPackageName)) {
                    // Receiving intent has been sent by a trusted package. Now let's verify if it's even trying to send a response to the right package ;)
                    SecureRandom random = new SecureRandom();
                    // 1024 random bits in base 32 give up to 205 digits, making a distinct reply
                    // action for each handshake that also becomes the receiver's filter action.
                    String mySecretToken = "com.syvorix.android.oblevel.VERIFIED_RESPONSE_" + new BigInteger(1024, random).toString(32);
                    Intent verifyTokenIntent = new Intent("com.syvorix.android.oblevel.VERIFY_TOKEN")
                            .putExtra("com.syvorix.android.oblevel.VERIFY_TOKEN.RESPONSE_ACTION", mySecretToken);
                    verifyTokenIntent.setPackage(senderPackageName); // Only the sender package receives it
                    verifyTokenIntent.setComponent(new ComponentName(senderPackageName, "com.syvorix.android.oblevel.VerifyTokenReceiver"));
                    // The sender's token is echoed back for it to match, and this app adds its own
                    // new token for the sender's reply to return.
                    addVerificationExtras(context, verifyTokenIntent, senderToken);

                    // The receiver is registered before sending so an immediate reply is not
                    // missed; from here the callback waits on that reply.
                    context.getApplicationContext().registerReceiver(new VerifyResponseReceiver(callback), new IntentFilter(mySecretToken));
                    context.sendBroadcast(verifyTokenIntent);
                } else {
                    callback.onRejected(senderPackageName, senderToken);
                }
            } catch (PackageManager.NameNotFoundException exc) {
                // Package is not installed
                callback.onRejected(senderPackageName, senderToken);
            }

		}
	}

	/**
	 * Each call generates a new token, and a null peerToken omits the echoed token, so the intent
	 * is read as a request rather than a reply.
	 */
	public static Intent addVerificationExtras(Context currentContext, Intent intent, String peerToken){
		intent.putExtra("com.syvorix.android.oblevel.IntentVerifier.EXTRA_SENDER_PACKAGE_NAME", currentContext.getPackageName());
		intent.putExtra("com.syvorix.android.oblevel.IntentVerifier.EXTRA_SENDER_TOKEN", TokenStore.tokens.generate());
		if (peerToken != null) intent.putExtra("com.syvorix.android.oblevel.IntentVerifier.EXTRA_MY_TOKEN", peerToken);
		return intent;
	}

	public interface VerifyCallback {
		void onVerified(String packageName, String senderToken);

		void onRejected(String packageName, String senderToken);
	}

}
