/*
 * Shares the app's signed-in accounts with other trusted packages and receives theirs. The sender
 * packs each non-local account into a Bundle and broadcasts one verified intent to each trusted
 * package. The receiver checks the sharing setting, verifies the intent, and hands the result to
 * AddOrUpdateAccountsCallback.
 */
package com.syvorix.android.cloud.communication;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import app.account.CloudSession;
import app.account.UserAccount;
import app.account.sync.AddOrUpdateAccountsCallback;
import app.deviceid.DeviceIdHelper;
import oblevel.PackageVerifier;
import oblevel.SecureIntent;
import app.ui.util.TaskRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * {@link BroadcastReceiver} to receive the accounts broadcasts
 */
public class AddOrUpdateAccountsReceiver extends BroadcastReceiver {
    public static void sendAddOrUpdateAccounts(Context context, UserAccount... u) {
        // The list is built once and reused in each package's intent. Example: three accounts, one
        // of them local, give two bundles; two trusted packages then get two broadcasts, each
        // carrying both bundles.
        ArrayList<Bundle> accounts = buildAccountBundles(context, Arrays.asList(u));
        List<PackageInfo> packages = PackageVerifier.listTrustedPackages(context);
        for (int i = 0; i < packages.size(); i++) {
            Intent intent = new Intent("com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS");
            intent.putExtra("com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS.ACCOUNT_LIST", accounts);
            // Verification extras are added per intent, so each target can check its own copy in
            // onReceive.
            SecureIntent.addVerificationExtras(context, intent, null);
            String pn = packages.get(i).packageName;
            intent.setPackage(pn);
            // The explicit component limits delivery to this same receiver class inside the target
            // package.
            intent.setComponent(new ComponentName(pn, AddOrUpdateAccountsReceiver.class.getName()));
            context.sendBroadcast(intent);
        }
    }

    public static ArrayList<Bundle> buildAccountBundles(Context context, Collection<? extends UserAccount> accounts) {
        ArrayList<Bundle> accountsData = new ArrayList<>(accounts.size());
        for (UserAccount u : accounts)
            if (!u.isLocal()) {
                Bundle b = new Bundle();
                b.putString("com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS.ACCOUNT_LIST.UID", u.uid);
                b.putString("com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS.ACCOUNT_LIST.TOKEN", u.getToken());
                // The stored device id is read once for each account and goes along with the uid
                // and token.
                b.putString("com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS.ACCOUNT_LIST.EXTRA_DEVICE_ID", DeviceIdHelper.readStoredDeviceId(context));
                accountsData.add(b);
            }
        return accountsData;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Moves the work off the broadcast thread. Nothing happens at all when account sharing is
        // turned off on this device.
        TaskRunner.runOnDefault(() -> {
            if (CloudSession.instance.isShareAccountsEnabled(context)) {
                SecureIntent si = new SecureIntent(intent);
                si.verify(context, new AddOrUpdateAccountsCallback(this, intent, context));
            }
        });
    }
}
