package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvorix.android.cloud.activities.EditAvatarActivity;
import com.syvorix.android.cloud.screen.editUserInfo.EditProfileView;
import com.syvorix.android.femaentities.entities.PrivacyLevel;
import com.syvorix.android.femaentities.entities.Sex;

import java.io.File;
import java.io.FileOutputStream;

import org.threeten.bp.Month;

import com.syvorix.android.cloud.activities.ReauthenticateActivity;
import com.syvorix.android.cloud.screen.ReauthenticateStackItem;
import com.syvorix.android.cloud.screen.UserDeviceAggregationOverlayStackItem;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.cloud.screen.UserProfileStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.accounts.DeviceItemView;
import app.accounts.UserDeviceListView;
import standin.UsersApi;

/** A13 devices, A6 profile edit, A11 re-authentication, A3 a second account, A5 another user's profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountMoreJobsTest extends AccountTestBase {
    @Test
    public void devicesProfileEditReauthAndSecondAccount() throws Exception {
        UsersApi.Account alice = server.users.createAccount("alice", "alice@example.org", "s3cret-pass");
        server.users.addDevice(alice, "other-device", "Old phone");
        logIn("alice", "s3cret-pass");
        waitFor(() -> alice.uid.equals(activeUid()));

        // A3: a second account from the drawer becomes active; the first one's avatar switches back.
        UsersApi.Account bob = server.users.createAccount("bob", "bob@example.org", "b0b-pass");
        logIn("bob", "b0b-pass");
        waitFor(() -> bob.uid.equals(activeUid()));
        clickDrawerAvatar(alice.uid);
        waitFor(() -> alice.uid.equals(activeUid()));
        assertFalse(storedToken(bob.uid) == null);

        // A13: the profile lists the devices; rename one from its card, then disconnect it.
        clickDrawerAvatar(alice.uid);
        UserProfileStackItem profile = (UserProfileStackItem) top();
        waitFor(() -> profile.headerView != null && profile.headerView.user != null);
        waitFor(() -> findText(profile.contentLayout, "Old phone") != null);
        View row = findText(profile.contentLayout, "Old phone");
        while (!(row instanceof UserDeviceListView.DeviceItemView)) row = (View) row.getParent();
        row.performClick();
        UserDeviceAggregationOverlayStackItem overlay = (UserDeviceAggregationOverlayStackItem) top();
        DeviceItemView card = find(activity().layoutManager, DeviceItemView.class);
        waitFor(() -> "Old phone".contentEquals(card.nameView.getText()));
        card.nameView.performClick();
        card.nameEdit.setText("Work phone");
        clickButton(card, activity().getString(StringResources.utils_common_save_action));
        waitFor(() -> "Work phone".equals(alice.devices.get("other-device").name));

        // A11: the server no longer knows the token; the next call shows the re-authentication
        // notification, whose intent opens ReauthenticateActivity: the password renews the token.
        String revoked = storedToken(alice.uid);
        server.users.tokens.remove(revoked);
        card.nameView.performClick();
        card.nameEdit.setText("Home phone");
        clickButton(card, activity().getString(StringResources.utils_common_save_action));
        NotificationManager notifications = (NotificationManager) activity().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
        PendingIntent open = Shadows.shadowOf(notifications).getAllNotifications().get(0).contentIntent;
        ActivityController<ReauthenticateActivity> reauth = Robolectric.buildActivity(ReauthenticateActivity.class, Shadows.shadowOf(open).getSavedIntent()).setup();
        ReauthenticateStackItem reauthItem = (ReauthenticateStackItem) AccountProfileTest.top(reauth.get());
        waitFor(() -> reauthItem.passwordField != null && reauthItem.userState.getCurrent() != null);
        reauthItem.passwordField.getEditText().setText("s3cret-pass");
        reauthItem.actionButton.performClick();
        waitFor(() -> storedToken(alice.uid) != null && !revoked.equals(storedToken(alice.uid)));
        assertEquals(alice.uid, server.users.tokens.get(storedToken(alice.uid)));
        reauth.pause().stop().destroy();

        clickButton(card, activity().getString(StringResources.users_devices_disconnect_device));
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !alice.devices.containsKey("other-device"));
        assertEquals(1, alice.devices.size());

        // A5: another user's profile shows what that user made public.
        UsersApi.Account carol = server.users.createAccount("carol", "carol@example.org", "c4rol-pass");
        carol.name = "Carol Public";
        carol.privacy.put("name_privacy", "public");
        UserProfileStackItem.open(activity(), User.Companion.getInstance(carol.uid), null);
        UserProfileStackItem other = (UserProfileStackItem) top();
        waitFor(() -> findText(other.contentLayout, "carol") != null && findText(other.contentLayout, "Carol Public") != null);
        assertEquals(null, findText(other.contentLayout, "carol@example.org"));
        activity().onBackPressed();


        // A6: edit the profile from the profile's button, with an avatar picked and cropped.
        clickDrawerAvatar(alice.uid);
        UserProfileStackItem own = (UserProfileStackItem) top();
        waitFor(() -> own.headerView != null && own.headerView.user != null);
        FloatingActionButton editButton = shownFab(activity().layoutManager);
        editButton.performClick();
        ShadowLooper.idleMainLooper();
        EditProfileView edit = find(activity().layoutManager, EditProfileView.class);
        waitFor(() -> edit.userInfo != null && edit.contentLayout.getVisibility() == View.VISIBLE);
        edit.usernameField.getEditText().setText("alice_w");
        edit.completeNameField.getEditText().setText("Alice Wonder");
        int female = edit.sexSelector.sexes.indexOf(Sex.StaticSex.FEMALE) + 1;
        edit.sexSelector.setSelection(female, false);
        edit.sexSelector.onItemSelected(edit.sexSelector, edit.sexSelector.getAdapter().getView(female, null, edit.sexSelector), female, female);
        edit.birthdatePicker.yearText.setValue(1985);
        edit.birthdatePicker.monthText.setValue(Month.MARCH);
        edit.namePrivacy.privacyLevel.setValue(PrivacyLevel.Companion.getInstance(UsersApi.PRIVACY_LEVELS.get("public")));
        File picked = new File(activity().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        clickButton(edit, activity().getString(StringResources.users_edit_profile_avatar_choose_from_gallery));
        Intent chooser = Shadows.shadowOf(activity()).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(activity()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = Shadows.shadowOf(activity()).getNextStartedActivityForResult().intent;
        ActivityController<EditAvatarActivity> cropper = Robolectric.buildActivity(EditAvatarActivity.class, crop).setup();
        cropper.get().avatarView.layout(0, 0, 600, 600);
        Shadows.shadowOf(cropper.get()).getOptionsMenu().performIdentifierAction(
                cropper.get().getResources().getIdentifier("upload_avatar_accept", "id", cropper.get().getPackageName()), 0);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cropper.get()).getResultCode());
        Shadows.shadowOf(activity()).receiveResult(crop, Activity.RESULT_OK, Shadows.shadowOf(cropper.get()).getResultIntent());
        waitFor(() -> edit.saveButton.isEnabled());
        edit.saveButton.performClick();
        waitFor(() -> "alice_w".equals(alice.username) && alice.avatar != null);
        assertEquals("Alice Wonder", alice.name);
        assertEquals("female", alice.sex);
        assertEquals(Integer.valueOf(3), alice.birthMonth);
        assertEquals(null, alice.birthDay);
        assertEquals("public", alice.privacy.get("name_privacy"));
    }

    static FloatingActionButton shownFab(View root) {
        if (root instanceof FloatingActionButton && root.isShown()) return (FloatingActionButton) root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            FloatingActionButton found = shownFab(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
