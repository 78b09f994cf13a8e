/*
 * Opens the all-devices overlay screen for the user held in this listener's selection when the
 * view is clicked. The clicked view's context starts the screen, the two user uids travel as
 * Bundle extras, and the anchor view's id is passed to the launch call as a one-element set.
 */
package app.accounts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvorix.android.cloud.screen.AllDevicesOverlayStackItem;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.entity.ReadOnlyEntity;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication;
import kotlin.Triple;

public final class AllDevicesClickListener implements View.OnClickListener {

    public final TaggedData userSelection;
    public final View anchor;
    public final UserDeviceListView view;

    public AllDevicesClickListener(View anchor, UserDeviceListView view, TaggedData userSelection){
        this.anchor = anchor;
        this.view = view;
        this.userSelection = userSelection;
    }

    @Override
    public final void onClick(View view) {
        DesignApplication application = DesignApplication.instance;
        if (application == null) {
            throw new BaseApplication.NotInitializedException(DesignApplication.class);
        }
        Context context = view.getContext();
        TaggedData selection = userSelection;
        // The selection's data must be a Triple whose first element is a User; any other shape
        // fails here with a ClassCastException.
        ReadOnlyEntity user = (User) ((Triple) selection.data).getFirst();
        ReadOnlyEntity forUser = selection.user;
        Bundle extras = new Bundle();
        extras.putString("EXTRA_USER_UID", user.getUid());
        extras.putString("EXTRA_FOR_USER_UID", forUser.getUid());
        // The set holds the id of the anchor given to the constructor, not the id of the clicked
        // view.
        application.launchItem(context, AllDevicesOverlayStackItem.class, extras, 0,
                java.util.Collections.singleton(ViewIdUtils.ensureViewId(this.anchor)), null);
    }

}
