/*
 * Deletes the Firebase instance id as a blocking call; AnalyticsApplication runs it off the main
 * thread whenever cloud messaging is turned off.
 */
package app.core;

import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public final class TokenDeleter implements Runnable {
	public static final TokenDeleter INSTANCE = new TokenDeleter();

	@Override
	public final void run() {
		try {
			FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
			instanceId.deleteInstanceId();
		} catch (IOException e) {
			// Deleting the instance id failed, nothing to do
		}
	}
}
