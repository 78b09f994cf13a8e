/*
 * Spreads an account removal across packages. It can broadcast a REMOVE_ACCOUNT intent to each
 * trusted package, or build a PendingIntent that delivers the same request to this receiver in the
 * app itself. Either way the intent carries the uid and verification extras, and onReceive
 * verifies it before RemoveAccountCallback acts.
 */
package com.syvorix.android.cloud.communication;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.account.CloudSession;
import app.account.UserAccount;
import app.account.sync.RemoveAccountCallback;
import oblevel.PackageVerifier;
import oblevel.SecureIntent;
import app.ui.util.TaskRunner;

public class RemoveAccountBroadcastReceiver extends BroadcastReceiver {
    public static void sendRemoveAccountBroadcast(Context context, UserAccount u) {
        for(PackageInfo p : PackageVerifier.listTrustedPackages(context)) {
            Intent i = new Intent("com.syvorix.android.cloud.communication.REMOVE_ACCOUNT")
                    .putExtra("com.syvorix.android.cloud.communication.REMOVE_ACCOUNT.UID", u.uid);
            SecureIntent.addVerificationExtras(context, i, null);
            i.setPackage(p.packageName);
            i.setComponent(new ComponentName(p.packageName, RemoveAccountBroadcastReceiver.class.getName()));
            context.sendBroadcast(i);
        }
    }

    public static PendingIntent createRemoveAccountIntent(Context context, String uid, Boolean sendIntent) {
        Intent i = new Intent(context, RemoveAccountBroadcastReceiver.class);
        // A null sendIntent leaves the extra out entirely, so the callback can tell "not given"
        // apart from false.
        if(sendIntent != null)
            i.putExtra("com.syvorix.android.cloud.communication.REMOVE_ACCOUNT.SEND_INTENT", sendIntent);
        // The same uid always gives the same request code. Together with FLAG_UPDATE_CURRENT, a
        // repeat call therefore refreshes the extras of the existing PendingIntent instead of
        // adding another.
        int requestCode = uid.hashCode();
        // putExtra returns the same Intent, so uidIntent and i are one object, and the uid is in
        // place before the verification extras are added.
        Intent uidIntent = i.putExtra("com.syvorix.android.cloud.communication.REMOVE_ACCOUNT.UID", uid);
        SecureIntent.addVerificationExtras(context, uidIntent, null);
        return PendingIntent.getBroadcast(context, requestCode, uidIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent i) {
        TaskRunner.runOnDefault(() -> {
            if (CloudSession.instance.isShareAccountsEnabled(context)) {
                String uid = i.getStringExtra("com.syvorix.android.cloud.communication.REMOVE_ACCOUNT.UID");
                // An intent without a uid is dropped before verification, since there would be no
                // account to remove.
                if (uid != null) {
                    SecureIntent si = new SecureIntent(i);
                    si.verify(context, new RemoveAccountCallback(this, uid, i));
                }
            }
        });
    }
}
