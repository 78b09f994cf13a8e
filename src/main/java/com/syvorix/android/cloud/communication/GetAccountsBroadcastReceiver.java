/*
 * Asks other packages for their accounts and answers such requests. The sender broadcasts one
 * verified GET_ACCOUNTS intent per package from CloudSession's sharing list. The receiver, when
 * sharing is enabled, verifies the intent and lets GetAccountsCallback reply.
 */
package com.syvorix.android.cloud.communication;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.account.CloudSession;
import app.account.sync.GetAccountsCallback;
import oblevel.SecureIntent;
import app.ui.util.TaskRunner;

import java.util.List;

public class GetAccountsBroadcastReceiver extends BroadcastReceiver {
    public static void sendGetAccountsBroadcast(Context context) {
        // Targets come from CloudSession's share-account list, not PackageVerifier's trusted list.
        // An empty list sends nothing.
        final List<PackageInfo> packages = CloudSession.instance.getShareAccountPackages(context);
        for (int i = 0; i < packages.size(); i++) {
            Intent intent = new Intent("com.syvorix.android.cloud.communication.GET_ACCOUNTS");
            SecureIntent.addVerificationExtras(context, intent, null);
            String pn = packages.get(i).packageName;
            intent.setPackage(pn);
            intent.setComponent(new ComponentName(pn, GetAccountsBroadcastReceiver.class.getName()));
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The request carries no payload, so the callback only needs the receiver and the context.
        TaskRunner.runOnDefault(() -> {
            if (CloudSession.instance.isShareAccountsEnabled(context)) {
                SecureIntent si = new SecureIntent(intent);
                si.verify(context, new GetAccountsCallback(this, context));
            }
        });
    }


}
