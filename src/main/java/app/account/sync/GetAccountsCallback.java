/*
 * Answers a verified account request from another app by broadcasting every stored user account
 * back to it. On verification it loads all users from the cloud database and packs them as bundles
 * under the account-list extra. It then adds verification extras built with the caller's signature
 * and addresses the intent to the caller's account-adding receiver.
 */
package app.account.sync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvorix.android.cloud.communication.AddOrUpdateAccountsReceiver;
import com.syvorix.android.cloud.communication.GetAccountsBroadcastReceiver;

import app.account.CloudDB;
import app.account.UserAccount;
import app.core2.EntityConfig;
import oblevel.SecureIntent;

import java.util.ArrayList;
import java.util.List;

public class GetAccountsCallback implements SecureIntent.VerifyCallback{

	public final Context context;

	public GetAccountsCallback(GetAccountsBroadcastReceiver getAccountsBroadcastReceiver, Context context0){
		this.context = context0;
	}

	@Override
	public void onVerified(String callingApp, String signature){
		// Send back an AddOrUpdateAccount broadcast
		EntityConfig.instance.touchEntityClasses();
		final List<UserAccount> accounts = UserAccount.UserMapper.instance.loadAll(CloudDB.get().getReadableDatabase());
		ArrayList<Bundle> bundles = AddOrUpdateAccountsReceiver.buildAccountBundles(context, accounts);
		Intent intent = new Intent("com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS");
		intent.putExtra("com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS.ACCOUNT_LIST", bundles);
		SecureIntent.addVerificationExtras(context, intent, signature);
		intent.setPackage(callingApp);
		// Setting the component names the exact receiver class, so only that receiver in the
		// calling package gets the broadcast.
		intent.setComponent(new ComponentName(callingApp, AddOrUpdateAccountsReceiver.class.getName()));
		context.sendBroadcast(intent);

	}

	@Override
	public void onRejected(String callingPackage, String signature){
		// Ignore
	}

}
