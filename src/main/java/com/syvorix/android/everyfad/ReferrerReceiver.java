package com.syvorix.android.everyfad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.net.newsletter.NewsletterSubscribeRequest;

import kotlin.Unit;

/**
 * Handles the Play Store install referrer. If the referrer starts with "newsletter:", a newsletter request is sent with the rest of the referrer.
 */
public final class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores a null intent and any action other than the Play Store install referrer
        // broadcast.
        if (intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) return;
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || !referrer.startsWith("newsletter:")) return;

        String email = referrer.substring("newsletter:".length());
        // The request result is ignored.
        new NewsletterSubscribeRequest(null, email).execute(o -> Unit.INSTANCE);
    }
}
