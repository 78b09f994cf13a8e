/*
 * Shows a modal overlay that lists a user's devices, built with a 480 dp size argument.
 * onInitialize reads two user uids from the bundle and publishes the pair into userSource.
 * devicesState is derived from that source through a UserDevicesLoader, and attachOverlayView
 * binds a new device list view to devicesState.
 */
package com.syvorix.android.cloud.screen;

import android.content.Context;
import android.os.Bundle;

import com.syvorix.android.design.layoutManager.stackItems.OverlayStackItem;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import app.accounts.UserDeviceListView;
import app.accounts.UserDevicesLoader;
import app.core2.TaggedData;
import app.entity.EntityType2;
import app.ui.stack2.StackManager;
import app.ui.widget.ModalScrollView;
import app.ui.util.Dimens;
import app.data.async.MutableObservable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;

import java.util.List;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class AllDevicesOverlayStackItem extends OverlayStackItem {

    public final MutableObservable<TaggedData<User>> userSource;
    public final Retryable devicesState;

    public AllDevicesOverlayStackItem(StackManager layoutStackManager) {
        super(layoutStackManager, Dimens.dpToPx(480));

        // Starts empty and gets a value only when onInitialize sets the user pair.
        userSource = FlowKt.emptyState();

        this.devicesState = userSource.flatMap(new UserDevicesLoader(null));
    }

    @Override
    public void attachOverlayView(ModalScrollView overlayLayoutView, boolean isNewItem) {
        Context context = getContext();
        UserDeviceListView deviceList = new UserDeviceListView(context);
        // Every attach builds a new list view, but each one is bound to the same devicesState, so
        // the loader chain built in the constructor is reused.
        deviceList.getUserAndDevicesAndMax().setSource(devicesState);
        deviceList.updateDevices();
        overlayLayoutView.contentFrame.addView(deviceList);
    }

    // region Base class methods
    @Override
    public void onInitialize(Bundle iconPayload) {
        // Both extras are required: a null bundle or a missing uid fails these Kotlin null checks.
        // The pair stores the EXTRA_FOR_USER_UID user first and the EXTRA_USER_UID user second.
        Intrinsics.checkNotNull(iconPayload);
        EntityType2 userType = User.Companion;
        String userUid = iconPayload.getString("EXTRA_USER_UID");
        Intrinsics.checkNotNull(userUid);
        User user = (User) userType.getInstance(userUid);
        EntityType2 forUserType = User.Companion;
        String forUserUid = iconPayload.getString("EXTRA_FOR_USER_UID");
        Intrinsics.checkNotNull(forUserUid);
        User forUser = (User) forUserType.getInstance(forUserUid);
        userSource.setValue(new TaggedData<>(forUser, user));
    }
    // endregion Base class methods
}
