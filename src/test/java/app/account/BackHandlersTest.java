/*
 * Checks that a back press delivered to MainActivity reaches the back handling of three screens:
 * the sign-up pager, the profile editor and a movie's personal note. Each section first calls the
 * screen's isOverlay and asserts that nothing changed. It then uses back(), which waits until all
 * three StackManager stacks stop animating and draws the window before calling onBackPressed. The
 * note section lends this test's controller and server to a CloudSyncJobsTest instance, so its
 * movie helpers act on the same activity and StandInServer.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.cloud.screen.editUserInfo.EditProfileView;
import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.accounts.UsernameInputView;
import app.notes.editor.PersonalNoteEditor;
import app.signup.step.UsernamePage;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import fema.moviesfad.R;
import standin.UsersApi;

/**
 * Back (as the activity receives it) reaches the screens' own back handlers: sign-up, edit profile, the
 * personal note; the question the stack asks a screen on its push ({@code isOverlay}) runs none of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class BackHandlersTest extends AccountTestBase {

    /** Back once no stack animates (the activity swallows it while one does), the drawer closed as a swipe does. */
    void back() throws Exception {
        // Closing the drawer without animation leaves it as a swipe would, so the back press is
        // not spent on the drawer.
        activity().layoutManager.closeDrawer(GravityCompat.START, false);
        StackManager m = activity().stackController;
        waitFor(() -> !m.contentStack.isAnimating() && !m.primaryStack.isAnimating() && !m.secondaryStack.isAnimating());
        drawWindow();
        activity().onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    StackScreen topScreen() {
        return (StackScreen) top();
    }

    @Test
    public void backReachesTheScreensHandlers() throws Exception {
        // Sign-up: back on the second step shows the first with its input; back there asks before closing
        openAccountSheet(1);
        SignUpStackItem signUp = (SignUpStackItem) top();
        // Row 1 of the account sheet opens sign-up. Its first page must exist before the field is
        // typed into.
        waitFor(() -> signUp.pager.getCurrentItem() == 0 && signUp.stepsAdapter.steps[0] != null);
        UsernamePage usernamePage = (UsernamePage) signUp.stepsAdapter.steps[0];
        usernamePage.usernameField.getEditText().setText("carol");
        waitFor(() -> usernamePage.usernameField.status.getValue() == UsernameInputView.Status.AVAILABLE);
        usernamePage.nextButton.performClick();
        waitFor(() -> signUp.pager.getCurrentItem() == 1 && signUp.stepsAdapter.steps[1] != null);
        // isOverlay is called the way the stack calls it on a push. The pager must stay on page 1,
        // which shows that the query does not step back.
        signUp.isOverlay();
        assertEquals(1, signUp.pager.getCurrentItem());
        back();
        waitFor(() -> signUp.pager.getCurrentItem() == 0);
        // The same top screen shows that the first back moved the pager instead of popping
        // sign-up.
        assertSame(signUp, top());
        assertEquals("carol", usernamePage.usernameField.getEditText().getText().toString());
        back();
        String question = activity().getString(StringResources.users_registration_exit_and_lose_data_question);
        // The exit question appears inside the username page's loadingOverlay, so the text is
        // searched there, not in a dialog.
        waitFor(() -> usernamePage.loadingOverlay != null && findText(usernamePage.loadingOverlay, question) != null);
        assertSame(signUp, top());
        clickButton(usernamePage.loadingOverlay, activity().getString(StringResources.utils_common_leave));
        waitFor(() -> !activity().stackController.screens.contains(signUp));

        // Edit profile: back with a change asks; Stay keeps it, Leave closes unsaved; back with no change closes
        UsersApi.Account alice = signedIn("alice", "s3cret-pass");
        UserProfileStackItem own = openOwnProfile(alice.uid);
        AccountEditProfileTest.shownFab(own.container).performClick();
        ShadowLooper.idleMainLooper();
        EditProfileView edit = find(activity().layoutManager, EditProfileView.class);
        waitFor(() -> edit.userInfo != null && edit.contentLayout.getVisibility() == View.VISIBLE);
        StackScreen editScreen = topScreen();
        edit.completeNameField.getEditText().setText("Alice Changed");
        editScreen.isOverlay();
        // bigResultView stays hidden after isOverlay, so that call asked nothing. After back, the
        // same view carries the Stay and Leave buttons.
        assertEquals(View.GONE, edit.bigResultView.getVisibility());
        back();
        String stay = activity().getString(StringResources.utils_common_stay);
        waitFor(() -> findText(edit.bigResultView, stay) != null);
        clickButton(edit.bigResultView, stay);
        assertSame(editScreen, top());
        // Stay keeps both the screen and the typed name.
        assertEquals("Alice Changed", edit.completeNameField.getEditText().getText().toString());
        back();
        waitFor(() -> findText(edit.bigResultView, stay) != null);
        drawWindow();
        clickButton(edit.bigResultView, activity().getString(StringResources.utils_common_leave));
        waitFor(() -> !activity().stackController.screens.contains(editScreen));
        // Leave closed the editor without sending anything, so the server's record of alice keeps
        // its old name.
        assertNotEquals("Alice Changed", alice.name);
        waitFor(() -> AccountEditProfileTest.shownFab(own.container) != null);
        AccountEditProfileTest.shownFab(own.container).performClick();
        ShadowLooper.idleMainLooper();
        EditProfileView again = find(activity().layoutManager, EditProfileView.class);
        waitFor(() -> again.userInfo != null && again.contentLayout.getVisibility() == View.VISIBLE);
        StackScreen againScreen = topScreen();
        againScreen.isOverlay();
        // Opened again with no edits, the content is enabled, and one back closes the screen
        // without a question.
        assertTrue(again.contentLayout.isEnabled());
        back();
        waitFor(() -> !activity().stackController.screens.contains(againScreen));

        // Personal note: back on the movie's note asks to save, and the note is saved
        CloudSyncJobsTest movie = new CloudSyncJobsTest();
        movie.controller = controller;
        movie.server = server;
        movie.openMovie();
        CloudSyncJobsTest.tap(movie.action(activity().getString(R.string.everyfad_personal_note)));
        waitFor(() -> find(movie.decor(), PersonalNoteEditor.class) != null);
        PersonalNoteEditor editor = find(movie.decor(), PersonalNoteEditor.class);
        StackScreen noteScreen = topScreen();
        editor.editText.setText("Back saves this");
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        noteScreen.isOverlay();
        ShadowLooper.idleMainLooper();
        // The latest dialog is unchanged, so isOverlay did not raise the save question.
        assertSame(before, ShadowDialog.getLatestDialog());
        back();
        // The save question is a new dialog that is showing. Its positive button is clicked below.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        drawWindow();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends once CloudSyncJobsTest.note for alice's uid returns the typed text. After
        // that, the note screen must leave the stack.
        waitFor(() -> "Back saves this".equals(CloudSyncJobsTest.note(alice.uid)));
        waitFor(() -> !activity().stackController.screens.contains(noteScreen));
    }
}
