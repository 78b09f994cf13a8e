/*
 * Handles an intent carrying a user uid and finishes at once, doing all of its work inside
 * onCreate. When the uid matches a known account, it notifies the registered external account
 * listener with the TRAKTTV kind and then sends a UserRequest for that user. Only failures that
 * implement CatastrophicExceptionHandler are handled.
 */
package com.syvorix.android.cloud.telreDor.types.trakttv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.account.AccountManager;
import app.account.UserAccount;
import app.net.crash.CatastrophicExceptionHandler;
import app.net.user.UserRequest;
import app.external.ExternalAccountKind;
import app.external.ExternalAccountListener;
import app.base2.BaseApplication;

import kotlin.Unit;

public final class TraktReceiverActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish only schedules the close, so the rest of onCreate still runs and no UI is shown.
        finish();

        // Get user uid
        final Intent intent = getIntent();
        // A null intent, missing extras or a missing key all give null, and the activity simply
        // closes.
        String uid = intent == null ? null : intent.getExtras() == null ? null :
                intent.getExtras().getString("user_uid", null);
        if (uid != null) {
            final AccountManager accountManager = AccountManager.instance;
            if (accountManager == null)
                throw new BaseApplication.NotInitializedException(AccountManager.class);
            final UserAccount user = accountManager.findUser(uid);
            if (user != null) {
                final AccountManager settingsManager = AccountManager.instance;
                if (settingsManager == null)
                    throw new BaseApplication.NotInitializedException(AccountManager.class);
                final ExternalAccountListener listener = settingsManager.cloudSettings.settings;
                // When no listener is registered, only the notification is skipped; the request
                // below is still sent.
                if (listener != null)
                    listener.onSelect(user, ExternalAccountKind.TRAKTTV);
                (new UserRequest(user, uid)).execute(result -> {
                    try {
                        result.getResponse();
                    } catch (Exception e) {
                        // Other exceptions are caught and ignored; only handler-capable ones are
                        // passed on, with this activity as the context.
                        if (e instanceof CatastrophicExceptionHandler)
                            ((CatastrophicExceptionHandler) e).handleCatastrophicException(this, true, false);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }
}
