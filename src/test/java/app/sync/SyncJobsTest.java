package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.syvorix.android.cloud.screen.UserProfileStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.StringResources2;
import app.list.actions.CreateListTask;
import app.net.request.SyncRequest;
import app.ui.card.ImportTutorialView;
import app.util.ViewUtils;

/** I1–I3 and I8: sync with the stand-in, transfer and delete the local account's data, the import card. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest extends SyncJobsBase {

    /**
     * The local account's rule, I2 (transfer its data to the logged-in account), I1 (sync after a change, by tapping
     * the sync status, from the periodic worker), I8 (the profile's import card), I3 (delete the local data).
     */
    @Test
    public void syncJobs() throws Throwable {
        // The local account is never synced: its events stay queued
        UserAccount local = localAccount();
        onWorker(() -> {
            new CreateListTask(local.user, "Offline picks").run();
            return null;
        });
        assertFalse(onWorker(() -> SyncApplication.getInstance().findUsersToSync()).contains(local.user));
        try {
            new SyncRequest(local, Collections.emptyList(), Collections.emptySet());
            throw new AssertionError("a local account's sync request was made");
        } catch (IllegalArgumentException expected) {
        }
        onWorker(() -> SyncManager.INSTANCE.syncUsers(SyncApplication.getInstance().findUsersToSync()));
        assertEquals(1, eventCount(local.uid));
        assertTrue(server.entities.events.isEmpty());

        // Logged in (the local account stays active), the account change syncs the new account
        UserAccount user = logIn(false);
        waitFor(() -> record(user) != null && record(user).success);

        // I2: the local account's menu › transfer › OK: its events move to the account, then sync
        localAccountAction(StringResources2.everyfad_sync_transfer_action_long);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // (the transferring dialog shows while the events move)
        String transferring = activity().getString(StringResources2.everyfad_sync_transferring_dialog_title);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> findByText(d.getWindow().getDecorView(), transferring) != null));
        waitFor(() -> eventCount(local.uid) == 0);
        waitFor(() -> serverEvents("list/user/add").size() == 1 && eventCount(user.uid) == 0);
        assertTrue(serverEvents("list/user/add").get(0).toString().contains("Offline picks"));
        waitFor(() -> user.equals(ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser())));

        // I1: a queued change is uploaded, removed once processed, and the list's fake uid is replaced by the server's
        onWorker(() -> {
            new CreateListTask(user.user, "Weekend").run();
            return null;
        });
        waitFor(() -> serverEvents("list/user/add").size() == 2 && eventCount(user.uid) == 0);
        assertTrue(serverEvents("list/user/add").get(1).toString().contains("Weekend"));
        String fake = fakeUid(serverEvents("list/user/add").get(1), "user_list");
        String real = server.entities.resolvedFakeUids.get(fake);
        waitFor(() -> listCount(real) == 1 && listCount(fake) == 0);

        // The periodic worker, as WorkManager runs it: its unique periodic work is enqueued, and the worker syncs a due user
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(activity());
        List<WorkInfo> infos = onWorker(() -> workManager.getWorkInfosForUniqueWork("com.syvorix.android.everyfad.sync.PeriodicSyncer.WORK_MANAGER_ID").get());
        assertEquals(1, infos.size());
        activity().getSharedPreferences("lib::everyfad::syncResults", Context.MODE_PRIVATE).edit().clear().commit();
        WorkerParameters parameters = new WorkerParameters(infos.get(0).getId(), androidx.work.Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, workManager.getConfiguration().getExecutor(), workManager.getWorkTaskExecutor(),
                workManager.getConfiguration().getWorkerFactory(), null, null);
        ListenableWorker worker = workManager.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(activity(), "com.syvorix.android.everyfad.sync.PeriodicSyncer", parameters);
        assertEquals(ListenableWorker.Result.success(), onWorker(() -> ((androidx.work.Worker) worker).doWork()));
        assertTrue(record(user).success);

        // The profile's sync status shows the last sync; a tap syncs again
        // (the activity recreated for the account switch settles first)
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        UserProfileStackItem profile = openProfile(user);
        SyncStatusView status = awaitView(profile.container, SyncStatusView.class);
        assertNotNull(findByText(status, activity().getString(fema.moviesfad.R.string.everyfad_sync_status_sync_successful)));
        org.threeten.bp.Instant before = record(user).downloadDate;
        Thread.sleep(1100);
        status.performClick();
        waitFor(() -> record(user).downloadDate.isAfter(before));

        // I8: the import card opens the link's dialog; "Copy" puts the link on the clipboard
        ImportTutorialView card = awaitView(profile.container, ImportTutorialView.class);
        card.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(findByText(dialog.getWindow().getDecorView(), "appsite.example/import"));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) activity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://tracker.example/import", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
        assertEquals(activity().getString(StringResources2.utils_common_link_copied), ShadowToast.getTextOfLatestToast());

        // I3: new local data, then the local account's menu › delete › confirm
        onWorker(() -> {
            new CreateListTask(local.user, "Scratch").run();
            return null;
        });
        assertEquals(1, eventCount(local.uid));
        localAccountAction(StringResources2.everyfad_sync_delete_local_data_action);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> eventCount(local.uid) == 0);
    }
}
