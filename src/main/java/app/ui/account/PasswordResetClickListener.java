/*
 * Click listener that starts the password reset request screen, prefilled with the stored email.
 */
package app.ui.account;

import android.view.View;

import com.syvorix.android.cloud.screen.RequestPasswordResetStackItem;

public final class PasswordResetClickListener implements View.OnClickListener {
    public final app.ui.stack2.StackScreen<?, ?, ?> parent;
    public final String email;

    public PasswordResetClickListener(app.ui.stack2.StackScreen<?, ?, ?> parent, String email) {
        this.parent = parent;
        this.email = email;
    }

    @Override
    public final void onClick(View it) {
        // The email is passed as stored, together with a false flag.
        RequestPasswordResetStackItem.startWithLogin(parent.getHostContext(), email, false);
    }
}
