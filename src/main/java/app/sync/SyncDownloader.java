/*
 * Batches sync requests and hands them to `SyncManager` when the inherited throttler fires.
 * Requests either add single users to `pendingUsers` or set `syncAllPending`, which clears and
 * then blocks per-user entries until the next trigger. `onTrigger` snapshots and resets that state
 * under the `pendingUsers` lock, then does the sync outside the lock. A user-initiated request
 * goes through `schedule`, or sets `rescheduled` if a run is already pending; other requests use
 * the base `request`.
 */
package app.sync;

import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.account.UserAccount;
import app.base2.BaseApplication.MissingInstanceException;
import app.throttle.Throttler;

import app.util.ViewUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Throttled downloader that collects the users to sync, or a request to sync all users,
 * and hands them to the SyncManager.
 */
public class SyncDownloader extends Throttler {
    public final Set<User> pendingUsers = new HashSet<>();

    public boolean syncAllPending = false;

    public SyncDownloader() {
        // The `worker` thread may already exist after the base constructor runs, so it is renamed
        // here as well as setting `threadName`.
        super(5000, 1000L * 60);
        threadName = "SyncDownloader";
        Thread thread = this.worker;
        if (thread != null) {
            thread.setName("SyncDownloader");
        }
    }

    @Override
    public void onTrigger() {
        Set<User> syncingUsers = null;
        boolean syncingAll = false;
        // Reading and resetting both fields under one lock keeps a concurrent `requestSync` from
        // slipping a user in between the check and the clear.
        synchronized (pendingUsers) {
            if (syncAllPending) {
                syncingAll = true;
            } else {
                // The set is copied before clearing so the sync works on a stable snapshot; with
                // nothing pending this is an empty set, which is still passed to `syncUsers`.
                syncingUsers = new HashSet<>(pendingUsers);
                pendingUsers.clear();
            }
            syncAllPending = false;
        }

        SyncManager manager = SyncManager.INSTANCE;
        if (syncingAll) {
            // Sync-all needs the account manager singleton and fails with
            // `MissingInstanceException` if it has not been created.
            AccountManager accountManager = AccountManager.instance;
            if (accountManager == null) {
                throw new MissingInstanceException(AccountManager.class);
            }
            Set<User> localActionsPending = new HashSet<>();
            // Only accounts in `localActionsPending` are synced here, and local accounts are
            // skipped, so "all" means every non-local account with pending local actions.
            for (UserAccount account : (Set<UserAccount>) ViewUtils.toSet(
                    accountManager.userData.localActionsPending)) {
                if (!account.isLocal()) {
                    localActionsPending.add(account.user);
                }
            }
            manager.syncUsers(localActionsPending);
        } else {
            manager.syncUsers(syncingUsers);
        }
    }

    public void requestSync(User user, boolean isUserRequest) {
        // Fake users are never queued.
        if (user.isFake())
            return;
        synchronized (pendingUsers) {
            // While a sync-all is pending, the user is not added, and the next trigger takes the
            // sync-all branch instead.
            if (!syncAllPending) pendingUsers.add(user);
        }
        if (isUserRequest) {
            if (pending)
                rescheduled = true;
            else {
                schedule(true, true);
            }
        } else {
            // The base `request` is called directly because this class's override always throws.
            super.request();
        }
    }

    public void requestSyncForAllUsers(boolean isUserRequest) {
        synchronized (pendingUsers) {
            pendingUsers.clear();
            syncAllPending = true;
        }
        if (isUserRequest) {
            if (pending)
                rescheduled = true;
            else {
                schedule(true, true);
            }
        } else {
            super.request();
        }
    }


    /**
     * This method cannot be called. Use <code>requestSync(User, boolean)</code> or <code>
     * requestSyncForAllUsers(boolean)</code>
     */
    @Override
    @Deprecated
    public void request() {
        throw new UnsupportedOperationException(
                "Call requestSync or requestSyncForAllUsers instead");
    }
}
