package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import com.syvorix.android.cloud.screen.UserDeviceAggregationOverlayStackItem;
import com.syvorix.android.cloud.screen.UserProfileStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.accounts.DeviceItemView;
import app.accounts.UserDeviceListView;
import standin.UsersApi;

/** A3 a second account and the switch back, A13 devices (rename, disconnect, the codename line). */
@RunWith(RobolectricTestRunner.class)
public class AccountMoreJobsTest extends AccountTestBase {
    @Test
    public void secondAccountAndDevices() throws Exception {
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
        UserProfileStackItem profile = openOwnProfile(alice.uid);
        DeviceItemView card = openCard(profile, "Old phone");
        waitFor(() -> "Old phone".contentEquals(card.nameView.getText()));
        card.nameView.performClick();
        card.nameEdit.setText("Work phone");
        clickButton(card, activity().getString(StringResources.utils_common_save_action));
        waitFor(() -> "Work phone".equals(alice.devices.get("other-device").name));

        clickButton(card, activity().getString(StringResources.users_devices_disconnect_device));
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !alice.devices.containsKey("other-device"));
        assertEquals(1, alice.devices.size());

        // this device sent its codename: its card shows the codename line
        DeviceItemView own = openCard(profile, Build.MANUFACTURER + " " + Build.MODEL);
        waitFor(() -> own.codenameView.getVisibility() == View.VISIBLE && ("Codename: " + Build.DEVICE).contentEquals(own.codenameView.getText()));
    }

    /** The profile's row of the named device, tapped: the device's card. */
    DeviceItemView openCard(UserProfileStackItem profile, String name) throws Exception {
        waitFor(() -> findText(profile.contentLayout, name) != null);
        View row = findText(profile.contentLayout, name);
        while (!(row instanceof UserDeviceListView.DeviceItemView)) row = (View) row.getParent();
        row.performClick();
        return ((UserDeviceAggregationOverlayStackItem) top()).overlayView2;
    }

}
