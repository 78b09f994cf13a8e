/*
 * Names the two unlock routes, one built on PackageSignatureUnlock and one on GooglePlayUnlock,
 * and forwards each PremiumHost call unchanged to the unlocker its constant was built with.
 */
package app.premium;

import android.app.Activity;

import app.unlock.billing.GooglePlayUnlock;
import app.unlock.signature.PackageSignatureUnlock;

public enum UnlockKey implements PremiumHost {

	FEMA_UNLOCK_KEY(PackageSignatureUnlock.instance),

	APP_UNLOCK_KEY(GooglePlayUnlock.instance);

	/////////////////////////////////////////////////////////////////////////////////////

	public final PremiumHost unlocker;

	UnlockKey(PremiumHost unlocker) {
		this.unlocker = unlocker;
	}

	@Override public PremiumStatus getPremiumState() {
		return unlocker.getPremiumState();
	}

	@Override public void attachActivity(Activity activity) {
		unlocker.attachActivity(activity);
	}
}
