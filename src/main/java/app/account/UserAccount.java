/*
 * Models one signed-in or local account and stores it in the User table. A local account is one
 * whose uid Entity.isFakeUidString accepts; it has no token, while a real account must hold one
 * and may not carry a managedLocalDataVersion, and the constructor enforces both rules. isSelected
 * follows AccountManager's current user, so construction needs AccountManager to exist. Changes go
 * through an Editor, which stages values, applies them to the account and writes the row through
 * UserMapper, which also reads rows back into accounts.
 */
package app.account;

import android.content.Context;
import android.database.Cursor;

import app.base2.BaseApplication;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.WorkContext;
import app.dataflow.MutableField;
import app.dataflow.MutableFieldFactory;
import app.dataflow.operators.ParcelUtil;
import app.db.schema.ColumnIndexer;
import app.db.schema.UserBatchWriter;
import app.entity.Entity;

import com.syvorix.android.cloud.communication.AddOrUpdateAccountsReceiver;
import com.syvorix.android.femaentities.entities.User;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class UserAccount {
    public final String uid;
    public final Date loggedInTime;
    public final User user;
    /**
     * True while AccountManager's current user has the same uid as this account.
     */
    public final Observable<Boolean> isSelected;
    /**
     * Null exactly for local accounts; isLocal and getToken rely on that.
     */
    public MutableField<String> token;
    public Date lastActiveTime;
    /**
     * Only a local account may hold a value here; the constructor and Editor.save both reject one
     * on a real account.
     */
    public Integer managedLocalDataVersion;

    public UserAccount(final String uid_, final String token, final Date loggedInTime, final Date lastActiveTime, final Integer managedLocalDataVersion) {
        ParcelUtil.requireNonNull(uid_, "uid");
        ParcelUtil.requireNonNull(loggedInTime, "loggedInTime");
        // Locality is decided from the uid alone; afterwards isLocal reads it from token, which
        // the checks below keep in agreement.
        final boolean isLocal = Entity.isFakeUidString(uid_);
        if(isLocal && (token != null)) {
            throw new IllegalArgumentException("Local user has a token");
        }
        if(!isLocal && (token == null)) {
            throw new IllegalArgumentException("Real user doesn't have a token");
        }
        // E.g. a real uid with token "t" and version 3 fails here, while a fake uid with no token
        // and version 3 passes.
        if(!isLocal && (managedLocalDataVersion != null)) {
            throw new IllegalArgumentException("Real user doesn't have a managedLocalDataVersion");
        }
        this.uid = uid_;
        if(isLocal) {
            this.token = null;
        } else {
            this.token = MutableFieldFactory.mutableOf(token);
        }
        this.loggedInTime = loggedInTime;
        this.lastActiveTime = lastActiveTime;
        this.user = User.Companion.getInstance(this.uid);
        {
            final AccountManager accountManager = AccountManager.instance;
            // Throws rather than building an account with no selection source; loading rows
            // through UserMapper therefore also needs AccountManager set up first.
            if(accountManager == null) {
                throw new BaseApplication.NotInitializedException(AccountManager.class);
            }
            Intrinsics.checkNotNull(accountManager);
            // isSameUser gives false for a null current user and otherwise compares uids, so at
            // most the account matching the current uid reads true.
            this.isSelected = accountManager.userData.currentUser.mapSafe(new Function2<WorkContext, UserAccount, Boolean>() {
                @Override
                public Boolean invoke(final WorkContext workContext, final UserAccount currentUser) {
                    return UserAccount.this.isSameUser(workContext, currentUser);
                }
            });
        }
        this.managedLocalDataVersion = managedLocalDataVersion;
    }

    public Boolean isSameUser(final WorkContext workContext, final UserAccount user) {
        return (user != null) && uid.equals(user.uid);
    }

    public Observable<String> displayName() {
        // Local accounts show a fixed localized label wrapped with just, since they have no User
        // name to observe.
        if(isLocal()) {
            return ObservableExtensionsKt.just(BaseApplication.getInstance().getString(StringResources.users_common_local_user));
        }
        return user.getUsername();
    }

    /** The login that identifies the account (its username), as reauthentication and password recovery prefill it. */
    public Observable<String> getAccountIdentifier() {
        return displayName();
    }

    /**
     * Callers must check isLocal first; a local account throws IllegalStateException.
     */
    public String getToken() {
        if(token == null) {
            throw new IllegalStateException("User is local");
        }
        return token.getValue();
    }

    public boolean isLocal() {
        return token == null;
    }

    public Editor createEditor() {
        return new Editor();
    }

    @Override
    public boolean equals(final Object other) {
        // The exact class match means a subclass instance never equals a UserAccount; equal
        // accounts share a uid, matching hashCode.
        return (other != null) && (other.getClass() == UserAccount.class) && ((UserAccount) other).uid.equals(this.uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }

    public static class UserMapper extends UserBatchWriter {
        public static final UserMapper instance = new UserMapper();

        /** Deletes the stored rows of these accounts. */
        public final void deleteAll(SQLiteDatabase db, UserAccount... users) {
            // One delete per account by uid; an empty argument list deletes nothing.
            for (UserAccount user : users) db.delete("User", "uid = ?", new String[]{user.uid});
        }

        @Override
        public void bind(final SQLiteStatement statement, final Object entity) {
            final UserAccount user = (UserAccount) entity;
            statement.bindString(1, user.uid);
            if(user.isLocal()) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, user.getToken());
            }
            statement.bindLong(3, user.loggedInTime.getTime());
            if(user.lastActiveTime == null) {
                statement.bindNull(4);
            } else {
                statement.bindLong(4, user.lastActiveTime.getTime());
            }
            if(user.managedLocalDataVersion == null) {
                statement.bindNull(5);
            } else {
                statement.bindLong(5, user.managedLocalDataVersion);
            }
        }

        @Override
        public Object readRow(final Cursor cursor, final Map columnIndexMap) {
            // Columns are found by name through the map, so their order in the query does not
            // matter; NULL columns become null dates or versions, and the constructor re-checks
            // the token and version rules on each row.
            final int lastActiveTimeColIndex = (int) (Integer) columnIndexMap.get("lastActiveTime");
            final int managedLocalDataVersionColIndex = (int) (Integer) columnIndexMap.get("managedLocalDataVersion");
            return new UserAccount(cursor.getString((int) (Integer) columnIndexMap.get("uid")), cursor.getString((int) (Integer) columnIndexMap.get("token")), new Date(cursor.getLong(((int) (Integer) columnIndexMap.get("loggedInTime")))), (cursor.isNull(lastActiveTimeColIndex) ? null : new Date(cursor.getLong(lastActiveTimeColIndex))), (cursor.isNull(managedLocalDataVersionColIndex) ? null : Integer.valueOf(cursor.getInt(managedLocalDataVersionColIndex))));
        }

        public List<UserAccount> loadAll(final SQLiteDatabase db) {
            // The selected columns match what bind writes; the cursor is closed in the finally
            // block even if a row fails the constructor checks.
            final Cursor cursor = db.rawQuery("SELECT uid, token, loggedInTime, lastActiveTime, managedLocalDataVersion FROM User", null);
            Intrinsics.checkParameterIsNotNull(cursor, "cursor");
            try {
                final Map<String, Integer> columnIndicesMap = ColumnIndexer.INSTANCE.columnIndexMap(cursor);
                final ArrayList<UserAccount> users = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    users.add((UserAccount) readRow(cursor, columnIndicesMap));
                }
                return users;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Collects changes to the enclosing account and applies them together in save; each setter
     * records a pending value plus a changed flag, and flags are not reset afterwards, so saving
     * again writes the same values again.
     */
    public class Editor {
        public boolean tokenChanged = false;
        public boolean lastActiveChanged = false;
        public String pendingToken;
        public Date pendingLastActiveTime;
        public Integer pendingManagedVersion = null;
        public boolean managedVersionChanged = false;

        public Editor() {
        }

        /** Stages a new token; save applies it. */
        public void setToken(String token) {
            pendingToken = token;
            tokenChanged = true;
        }

        /** Stages a new managed local data version; save applies it. */
        public void setManagedVersion(int version) {
            pendingManagedVersion = version;
            managedVersionChanged = true;
        }

        public void save(final Context context, final boolean reauth) {
            ParcelUtil.requireNonNull(context, "context");
            // A managed local data version can only be set on a local account.
            if(managedVersionChanged && !isLocal()) {
                throw new IllegalStateException();
            }
            boolean changed = false;
            boolean sendAdd = false;
            if(tokenChanged) {
                // Only real accounts hold a token field; both checks run before any field is
                // changed, so a rejected save leaves the account as it was.
                if(token == null) {
                    throw new IllegalStateException();
                }
                token.setValue(pendingToken);
                // A new token cancels any reauth notification for this uid.
                ReauthNotification.cancelNotification(context, uid);
                changed = true;
                sendAdd = true;
            }
            if(lastActiveChanged) {
                lastActiveTime = pendingLastActiveTime;
                changed = true;
            }
            if(managedVersionChanged) {
                managedLocalDataVersion = pendingManagedVersion;
                changed = true;
            }
            if(changed) {
                // A single write of the full row covers any mix of changes.
                UserMapper.instance.insertAll(CloudDB.get().getWritableDatabase(), false, new UserAccount[]{UserAccount.this});
            }
            // The account broadcast is sent only for a new token on a real account and only when
            // the caller asked for reauth.
            if(sendAdd && reauth && !isLocal()) {
                AddOrUpdateAccountsReceiver.sendAddOrUpdateAccounts(context, UserAccount.this);
            }
        }
    }
}
