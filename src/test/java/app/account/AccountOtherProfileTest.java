/*
 * Opens the profile of an account other than the signed-in one and checks what it shows: the
 * username and the name, which that account made public, but not its e-mail. It then renames the
 * account on the server and checks that pull-to-refresh shows the new name.
 */
package app.account;

import static org.junit.Assert.assertEquals;

import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.femaentities.entities.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.UsersApi;

/** A5 for another user's profile: what that user made public, and pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
public class AccountOtherProfileTest extends AccountTestBase {
    @Test
    public void anotherUsersProfile() throws Exception {
        signedIn("alice", "s3cret-pass");

        UsersApi.Account carol = server.users.createAccount("carol", "carol@example.org", "c4rol-pass");
        carol.name = "Carol Public";
        carol.privacy.put("name_privacy", "public");
        UserProfileStackItem.open(activity(), User.Companion.getInstance(carol.uid), null);
        UserProfileStackItem other = (UserProfileStackItem) top();
        waitFor(() -> findText(other.contentLayout, "carol") != null && findText(other.contentLayout, "Carol Public") != null);
        // Only the name's privacy is set to public, and the e-mail must not appear anywhere in the
        // content.
        assertEquals(null, findText(other.contentLayout, "carol@example.org"));
        carol.name = "Carol Renamed";
        // The rename changed only the server's record, so the new name can appear only after
        // onRefresh reads the user again.
        other.onRefresh();
        waitFor(() -> findText(other.contentLayout, "Carol Renamed") != null);
    }
}
