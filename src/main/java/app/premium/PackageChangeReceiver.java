/*
 * Logs each package added, removed or replaced broadcast with the name of the affected package.
 * When that name equals the premium package, it asks the PremiumApplication instance to recheck
 * UnlockKey.FEMA_UNLOCK_KEY.
 */
package app.premium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.base2.BaseApplication;
import kotlin.jvm.internal.Intrinsics;

public final class PackageChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intrinsics.checkParameterIsNotNull(context,"context");
		Intrinsics.checkParameterIsNotNull(intent,"intent");

		String action = intent.getAction();
		if (Intrinsics.areEqual(action, "android.intent.action.PACKAGE_ADDED") ||
				Intrinsics.areEqual(action, "android.intent.action.PACKAGE_REMOVED") ||
				Intrinsics.areEqual(action, "android.intent.action.PACKAGE_REPLACED")) {
			StringBuilder message = new StringBuilder().append(action).append(" received: subject app is ");
			Uri subject = intent.getData();
			PremiumLog.logger.log(message.append(subject != null ? subject.getSchemeSpecificPart() : null)
					.toString());
			Uri data = intent.getData();
			// For package: URIs the scheme-specific part is the package name; an intent without
			// data yields null, which never matches.
			if (Intrinsics.areEqual(data != null ? data.getSchemeSpecificPart() : null, "fema.serietv.premium")) {
				PremiumLog.logger.write("Just installed, calling recheck");
				PremiumApplication instance = PremiumApplication.instance;

				// Throws if no PremiumApplication has been constructed yet.
				if (instance == null) {
					throw new BaseApplication.InterfaceNotCreatedException(PremiumApplication.class);
				}
				instance.recheck(UnlockKey.FEMA_UNLOCK_KEY);
			}
		}
	}
}
