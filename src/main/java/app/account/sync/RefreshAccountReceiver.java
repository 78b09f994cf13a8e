/*
 * Carries account-refresh notices between trusted apps. sendRefreshAccountInfo broadcasts a uid to
 * the receiver class of the same name in each trusted package. In the receiving app, onReceive
 * verifies the sender. If the uid belongs to a non-local account held there, it runs a user
 * request to fetch that account again. Intents without a uid are dropped before verification.
 */
package app.account.sync;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.account.AccountManager;
import app.account.StatusHandler;
import app.account.UserAccount;
import app.net.user.UserRequest;
import oblevel.PackageVerifier;
import oblevel.SecureIntent;
import app.dataflow.operators.ParcelUtil;

import java.util.ArrayList;

public class RefreshAccountReceiver extends BroadcastReceiver{
	
	public static void sendRefreshAccountInfo(Context context, String uid){
		int i = 0;
		ParcelUtil.requireNonNull(uid, "userUid");
		java.util.List<PackageInfo> packs = PackageVerifier.listTrustedPackages(context);
		for (; i < packs.size(); i++){
			PackageInfo packageInfo = packs.get(i);
			Intent intent = new Intent("com.syvorix.android.cloud.communication.REFRESH_ACCOUNT_INFO")
					.putExtra("com.syvorix.android.cloud.communication.REFRESH_ACCOUNT_INFO.UID", uid);
			// Null is passed as the signature here, while the reply in GetAccountsCallback passes
			// the caller's signature.
			SecureIntent.addVerificationExtras(context, intent, null);
			intent.setPackage(packageInfo.packageName);
			// Each trusted package gets its own explicit intent, aimed at its
			// RefreshAccountReceiver.
			intent.setComponent(new ComponentName(packageInfo.packageName, RefreshAccountReceiver.class.getName()));
			context.sendBroadcast(intent);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent0){
		String uid = intent0.getStringExtra("com.syvorix.android.cloud.communication.REFRESH_ACCOUNT_INFO.UID");
		if(uid != null){
			new SecureIntent(intent0).verify(context, new SecureIntent.VerifyCallback(){
				
				@Override
				public void onVerified(String callingApp, String signature){
					// The sibling app changed this account: fetch it again, if it is here.
					UserAccount account = AccountManager.instance.findUser(uid);
					// Local accounts and uids not found here are skipped; the request reports to
					// StatusHandler.INSTANCE.
					if(account != null && !account.isLocal()){
						new UserRequest(account, uid).execute(StatusHandler.INSTANCE);
					}
				}
				
				@Override
				public void onRejected(String callingApp, String signature){
				}
			});
		}
	}
}
