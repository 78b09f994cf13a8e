/*
 * Turns a verified account-list broadcast from another app into local users. Once the sender
 * passes verification, each bundle in the intent's account-list extra becomes a user through
 * AccountManager. An entry is skipped when its uid or token is missing, or when it and this device
 * both carry a device id and the two differ. AccountManager must be initialised before a verified
 * broadcast arrives, or onVerified throws.
 */
package app.account.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvorix.android.cloud.communication.AddOrUpdateAccountsReceiver;

import app.account.AccountManager;
import app.base2.BaseApplication;
import app.deviceid.DeviceIdHelper;
import oblevel.SecureIntent;

import java.io.Serializable;
import java.util.List;

public class AddOrUpdateAccountsCallback implements SecureIntent.VerifyCallback{

	public final Intent intent;
	
	public final Context context;

	/**
	 * The receiver argument is not stored; only the intent and context are kept for onVerified.
	 */
	public AddOrUpdateAccountsCallback(AddOrUpdateAccountsReceiver addOrUpdateAccountsReceiver, Intent intent0, Context context0){
		this.intent = intent0;
		this.context = context0;
	}

	@Override
	public void onVerified(String callingApp, String signature){
		Serializable users = intent.getSerializableExtra("com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS.ACCOUNT_LIST");
		// A missing extra reads as null, which fails this check, so the broadcast is ignored.
		if(users instanceof List<?>){
			// Read once before the loop; when it is null, every entry passes the device-id test.
			String deviceId = DeviceIdHelper.readStoredDeviceId(context);
			List<Bundle> data = (List<Bundle>) users;

			for(int i = 0; i < data.size(); i++){
				String uid = data.get(i).getString("com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS.ACCOUNT_LIST.UID");
				String token = data.get(i).getString("com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS.ACCOUNT_LIST.TOKEN");
				String extraDeviceId = data.get(i).getString("com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS.ACCOUNT_LIST.EXTRA_DEVICE_ID");
				// Accept the account only if it has uid and token and, when both device ids are known, they match
				if(uid != null && token != null && (extraDeviceId == null || deviceId == null || extraDeviceId.equals(deviceId))){
					AccountManager accountManager = AccountManager.instance;
					if(accountManager == null){
						throw new BaseApplication.ModuleNotInitializedException(AccountManager.class);
					}
					accountManager.getOrCreateUser(uid, token, false);
				}
			}
		}
	}

	@Override
	public void onRejected(String signature, String reason){
		// Ignore
	}

}
