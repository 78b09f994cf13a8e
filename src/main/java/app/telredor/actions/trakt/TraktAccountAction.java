/*
 * External account provider that is always available. Displaying it runs OpenRedirectTask through
 * TaskRunner, and sync requests are built as a TraktRequestSync for the given user and account
 * aggregation.
 */
package app.telredor.actions.trakt;

import android.content.Context;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import app.account.session.UserRequest;
import app.external.ExternalAccountProvider;
import app.ui.util.TaskRunner;
import user.externalaccount.trakt.TraktRequestSync;

public final class TraktAccountAction implements ExternalAccountProvider {
    public static final TraktAccountAction instance = new TraktAccountAction();

    @Override
    public boolean isAvailable() {
        // Returning true lets ExternalAccountActionsTransform offer request sync for a connected
        // account of this kind.
        return true;
    }

    @Override
    public void display(Context context, UserAccount basicUserInfo) {
        TaskRunner.runOnDefault(new OpenRedirectTask(context, basicUserInfo));
    }

    @Override
    public UserRequest<?, ?, ?> createSyncRequest(UserAccount basicUserInfo, UserExternalAccount_Aggregation ueaa) {
        return new TraktRequestSync(basicUserInfo, ueaa);
    }
}
