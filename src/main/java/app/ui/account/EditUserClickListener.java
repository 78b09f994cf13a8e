/*
 * Click listener that starts the edit-user-info screen for one user. It takes its context and
 * shared-element view ids from the profile screen factory that created it.
 */
package app.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvorix.android.cloud.screen.editUserInfo.EditUserInfoStackItem;
import com.syvorix.android.femaentities.entities.User;

import app.base2.BaseApplication;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EditUserClickListener implements View.OnClickListener {
    public final UserProfileButtonFactory parent;
    public final User user;

    public EditUserClickListener(UserProfileButtonFactory parent, User user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public final void onClick(View it) {
        DesignApplication application = DesignApplication.instance;
        // The application singleton must already exist, otherwise the click throws.
        if (application == null) {
            throw new BaseApplication.NotInitializedException(DesignApplication.class);
        }
        // The context comes from the profile screen held by the factory, not from the clicked
        // view.
        Context context = parent.item.getHostContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String uid = user.getUid();
        Intrinsics.checkNotNullParameter(uid, "uid");
        Bundle bundle = new Bundle();
        // The target screen receives the uid only through this bundle entry under the key
        // "userUid".
        bundle.putString("userUid", uid);
        // The ids collected from the factory's floating button are passed along with the class and
        // bundle, together with a 0 argument.
        application.startItem(context, EditUserInfoStackItem.class, bundle, 0, ViewIdUtils.collectViewIds(parent.button));
    }
}
