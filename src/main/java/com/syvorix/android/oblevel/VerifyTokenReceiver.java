/*
 * Handles a verify-token broadcast by checking the incoming intent with SecureIntent and reporting
 * the outcome through VerifyResponseReceiver on the response action the sender supplied.
 */
package com.syvorix.android.oblevel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import oblevel.SecureIntent;
import oblevel.VerifyResponseReceiver;
import app.log.Logger;

/**
 * Receives token verification requests and answers them on the response action carried by the intent.
 */
public class VerifyTokenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent i) {
        Logger.debug("ObleVel", context.getPackageName() + " VERIFY_TOKEN received: mi viene richiesto di verificare se ho chiesto di fare qualcosa");
        String action = i.getStringExtra("com.syvorix.android.oblevel.VERIFY_TOKEN.RESPONSE_ACTION");
        // Without a response action there is nowhere to reply, so verification is skipped
        // entirely.
        if (action != null) {
            new SecureIntent(i).verify(context, new SecureIntent.VerifyCallback() {
                @Override
                public void onVerified(String token, String sourcePkg) {
                    // Verified requests are reported with true, together with the token and the
                    // source package.
                    VerifyResponseReceiver.sendVerifiedResponse(context, action, token, sourcePkg, true);
                }

                @Override
                public void onRejected(String token, String sourcePkg) {
                    // A rejection is reported with false only when a token was present; a
                    // rejection without one sends nothing.
                    if (token != null)
                        VerifyResponseReceiver.sendVerifiedResponse(context, action, token, sourcePkg, false);
                }
            });
        }
    }
}
