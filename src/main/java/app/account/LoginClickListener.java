/*
 * Handles a tap on the picker's log-in row by running the picker's onActionPerformed callback
 * first and then opening the login screen with the context given at construction.
 */
package app.account;

import android.content.Context;
import android.view.View;

import com.syvorix.android.cloud.screen.LoginStackItem;

public final class LoginClickListener implements View.OnClickListener {
    public final Context context;
    public final UserPickerView parent;

    public LoginClickListener(final UserPickerView userPickerView, final Context context) {
        parent = userPickerView;
        this.context = context;
    }

    @Override
    public final void onClick(final View v) {
        parent.getOnActionPerformed().invoke();
        LoginStackItem.Opener.open(context);
    }
}
