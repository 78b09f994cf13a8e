/*
 * Handles a tap on the picker's sign-up row: the picker's onActionPerformed callback runs first,
 * then the sign-up screen is launched with the context given at construction.
 */
package app.account;

import android.content.Context;
import android.view.View;

import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

public final class SignUpClickListener implements View.OnClickListener {
    public final Context context;
    public final UserPickerView parent;

    public SignUpClickListener(final UserPickerView userPickerView, final Context context) {
        parent = userPickerView;
        this.context = context;
    }

    @Override
    public final void onClick(final View v) {
        parent.getOnActionPerformed().invoke();
        SignUpStackItem.launch(context);
    }
}
