/*
 * External account provider that reports itself unavailable and, when displayed, opens a connect
 * screen for the given user, passing that user's uid in a bundle.
 */
package app.telredor.actions.plex;

import android.content.Context;
import android.os.Bundle;

import com.syvorix.android.cloud.telreDor.types.plex.PlexConnectStackItem;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import app.account.session.UserRequest;
import app.base2.BaseApplication;
import app.external.ExternalAccountProvider;
import app.ui.theme.DesignApplication;

public final class PlexAccountAction implements ExternalAccountProvider {
    public static final PlexAccountAction instance = new PlexAccountAction();

    @Override
    public boolean isAvailable() {
        // Returning false keeps ExternalAccountActionsTransform from offering request sync for a
        // connected account of this kind.
        return false;
    }

    @Override
    public void display(Context context, UserAccount basicUserInfo) {
        Bundle b = new Bundle();
        b.putString("userUid", basicUserInfo.uid);
        DesignApplication application = DesignApplication.instance;
        // Without the design application instance the intent cannot be built, so the method throws
        // instead of starting anything.
        if (application == null) {
            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
        }
        context.startActivity(DesignApplication.createIntent$default(application, PlexConnectStackItem.class, b, 0, null, 12));
    }

    @Override
    public UserRequest<?, ?, ?> createSyncRequest(UserAccount basicUserInfo, UserExternalAccount_Aggregation ueaa) {
        // Throws IllegalStateException on every call, so no caller may ask this provider for a
        // sync request.
        throw new IllegalStateException();
    }
}
