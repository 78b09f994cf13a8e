/*
 * Drives the edit-profile flow end to end under Robolectric. The test signs in, opens the own
 * profile, clicks its visible floating action button and waits for the edit screen to load. It
 * then checks that a taken username and a taken e-mail each keep Save disabled, and enters new
 * values. Next it hands a picked image through the gallery and crop activities, saves, and
 * compares the server's account record and the refreshed profile with what was entered.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvorix.android.cloud.activities.EditAvatarActivity;
import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.cloud.screen.editUserInfo.EditProfileView;
import com.syvorix.android.femaentities.entities.PrivacyLevel;
import com.syvorix.android.femaentities.entities.Sex;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.Month;

import app.accounts.EmailField;
import app.accounts.UsernameInputView;
import standin.UsersApi;

/** A6: edit the profile from the own profile's button, with an avatar picked and cropped. */
@RunWith(RobolectricTestRunner.class)
public class AccountEditProfileTest extends AccountTestBase {
    @Test
    public void editProfile() throws Exception {
        UsersApi.Account alice = signedIn("alice", "s3cret-pass");
        UserProfileStackItem own = openOwnProfile(alice.uid);
        // The first shown button found in a depth-first walk of the profile's views; the assertion
        // below fails when none is visible.
        FloatingActionButton editButton = shownFab(own.container);
        assertNotNull(editButton);
        editButton.performClick();
        // Runs the work the click posted, so the edit screen is in the layout before find looks
        // for it.
        ShadowLooper.idleMainLooper();
        EditProfileView edit = find(activity().layoutManager, EditProfileView.class);
        // Until the user info has loaded and the content is visible, the fields may not yet hold
        // the account's values, and text typed into them could be overwritten.
        waitFor(() -> edit.userInfo != null && edit.contentLayout.getVisibility() == View.VISIBLE);
        // A taken username is the field's error, and nothing can be saved.
        server.users.createAccount("bob", "bob@example.org", "b0b-pass");
        edit.usernameField.getEditText().setText("bob");
        String taken = activity().getString(StringResources.users_username_check_username_not_available);
        // Both the status and the error text must match, which shows that the check answered and
        // that its result reached the field.
        waitFor(() -> edit.usernameField.status.getValue() == UsernameInputView.Status.TAKEN && taken.contentEquals(edit.usernameField.getError()));
        assertFalse(edit.saveButton.isEnabled());
        // A taken e-mail too; then the new values, and Save enables once every check has answered (no avatar picked yet).
        server.users.createAccount("carol", "carol@example.org", "c4rol-pass");
        edit.emailField.getEditText().setText("carol@example.org");
        waitFor(() -> edit.emailField.statusLiveData.getValue() == EmailField.EmailValidity.TAKEN);
        assertFalse(edit.saveButton.isEnabled());
        // The VM collects garbage whenever it likes while the user types (on a device too): one collection here.
        System.gc();
        edit.usernameField.getEditText().setText("alice_w");
        edit.emailField.getEditText().setText("alice.w@example.org");
        edit.completeNameField.getEditText().setText("Alice Wonder");
        // The selector's positions are the list's indexes plus one, so an entry at index 0 of
        // sexes is selected as position 1.
        int female = edit.sexSelector.sexes.indexOf(Sex.StaticSex.FEMALE) + 1;
        edit.sexSelector.setSelection(female);
        // Only year and month are set, which is why the saved birthDay is expected to be null.
        edit.birthdatePicker.yearText.setValue(1985);
        edit.birthdatePicker.monthText.setValue(Month.MARCH);
        edit.namePrivacy.privacyLevel.setValue(PrivacyLevel.Companion.getInstance(UsersApi.PRIVACY_LEVELS.get("public")));
        // Save is checked only after both checks report the new values as available, because it
        // stays disabled while either check is pending or failed.
        waitFor(() -> edit.usernameField.status.getValue() == UsernameInputView.Status.AVAILABLE
                && edit.emailField.statusLiveData.getValue() == EmailField.EmailValidity.AVAILABLE);
        assertTrue(edit.saveButton.isEnabled());

        // The avatar: the gallery's pick goes to EditAvatarActivity, whose accept action hands back the circular crop.
        File picked = new File(activity().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 300 by 200 image, which is not square, written as the file the gallery returns.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        clickButton(edit, activity().getString(StringResources.users_edit_profile_avatar_choose_from_gallery));
        // The gallery click starts an activity for a result; answering it with the file's Uri
        // makes the edit screen start the crop activity, whose intent is read next.
        Intent chooser = Shadows.shadowOf(activity()).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(activity()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = Shadows.shadowOf(activity()).getNextStartedActivityForResult().intent;
        ActivityController<EditAvatarActivity> cropper = Robolectric.buildActivity(EditAvatarActivity.class, crop).setup();
        // Gives the avatar view a 600 by 600 size before accept is clicked.
        cropper.get().avatarView.layout(0, 0, 600, 600);
        ShadowLooper.idleMainLooper();
        View accept = cropper.get().getWindow().getDecorView().findViewById(fema.moviesfad.R.id.upload_avatar_accept);
        assertNotNull(accept);
        accept.performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cropper.get()).getResultCode());
        // Delivers the cropper's result intent to the main activity as the answer to the crop
        // request, completing the pick.
        Shadows.shadowOf(activity()).receiveResult(crop, Activity.RESULT_OK, Shadows.shadowOf(cropper.get()).getResultIntent());

        waitFor(() -> edit.saveButton.isEnabled());
        edit.saveButton.performClick();
        // The username and the avatar id are awaited together so that the remaining assertions
        // read a record the save has finished writing.
        waitFor(() -> "alice_w".equals(alice.username) && alice.avatarUid != null);
        assertEquals("alice.w@example.org", alice.email);
        assertEquals("Alice Wonder", alice.name);
        assertEquals("female", alice.sex);
        assertEquals(Integer.valueOf(1985), alice.birthYear);
        // March is expected to be stored as month 3.
        assertEquals(Integer.valueOf(3), alice.birthMonth);
        assertEquals(null, alice.birthDay);
        assertEquals("public", alice.privacy.get("name_privacy"));
        waitFor(() -> findText(own.contentLayout, "alice_w") != null && findText(own.contentLayout, "Alice Wonder") != null);
    }

    /**
     * Searches depth-first and returns the first FloatingActionButton that is shown, or null; a
     * view that is not a ViewGroup never enters the loop, so the search ends there.
     */
    static FloatingActionButton shownFab(View root) {
        if (root instanceof FloatingActionButton && root.isShown()) return (FloatingActionButton) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            FloatingActionButton found = shownFab(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
