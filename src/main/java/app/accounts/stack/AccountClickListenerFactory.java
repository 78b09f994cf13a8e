/*
 * Builds one AccountAvatarClickListener per account and passes itself in, so each listener reads
 * the avatar view, dropdown view and context from this shared factory at click time.
 */
package app.accounts.stack;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.account.UserAccount;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Factory that produces [View.OnClickListener]s for every account shown in
 * the drawer stack.
 */
public final class AccountClickListenerFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, UserAccount, View.OnClickListener> {
    public final ImageView avatarView;
    public final AccountDropdownView accountManager;
    /**
     * Used by the listener when opening a non-local account's profile; the local branch uses the
     * avatar view's context instead.
     */
    public final Context context;

    public AccountClickListenerFactory(ImageView avatarView, AccountDropdownView accountManager, Context context) {
        super(2);
        this.avatarView = avatarView;
        this.accountManager = accountManager;
        this.context = context;
    }

    @Override
    public View.OnClickListener invoke(WorkContext receiver, UserAccount u) {
        // The work context is unused; a new listener is made on every call, with no caching per
        // account.
        return new AccountAvatarClickListener(this, u);
    }

}
