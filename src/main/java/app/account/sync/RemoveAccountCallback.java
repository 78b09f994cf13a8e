/*
 * Logs a user out once a remove-account broadcast passes verification. The uid comes from the
 * constructor and the send-intent flag from the broadcast.
 */
package app.account.sync;

import android.content.Intent;

import com.syvorix.android.cloud.communication.RemoveAccountBroadcastReceiver;

import app.account.AccountManager;
import app.base2.BaseApplication;
import oblevel.SecureIntent;

public class RemoveAccountCallback implements SecureIntent.VerifyCallback{

	public final Intent intent;
	
	public final String uid;

	/**
	 * The receiver argument is not stored.
	 */
	public RemoveAccountCallback(RemoveAccountBroadcastReceiver removeAccountBroadcastReceiver, String uid0, Intent intent0){
		this.uid = uid0;
		this.intent = intent0;
	}

	@Override
	public void onVerified(String callingApp, String signature){
		AccountManager accountManager = AccountManager.instance;
		if(accountManager == null){
			throw new BaseApplication.ModuleNotInitializedException(AccountManager.class);
		}
		// A missing extra reads as false, so no mail intent is requested.
		boolean sendMailIntent = intent.getBooleanExtra("com.syvorix.android.cloud.communication.REMOVE_ACCOUNT.SEND_INTENT", false);
		accountManager.logout(uid, sendMailIntent, false, false);
	}

	@Override
	public void onRejected(String callingPackage, String signature){
		// Ignore
	}

}
