/*
 * Routes clicks on the verification screen's buttons by index. Index 0 asks the
 * SendVerificationEmailStackItem to send the email, and index 1 asks its stack to pop it.
 */
package com.syvorix.android.cloud.screen;

import android.view.View;

import app.ui.stack2.StackScreen;

/** Click listener for the send-email button (index 0) and the close button (index 1) */
public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final Object item;

    public ActionClickListener(int index, Object item) {
        this.index = index;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 1:
                StackScreen screen = (SendVerificationEmailStackItem) item;
                screen.stack.requestPop(screen);
                break;
            case 0:
                ((SendVerificationEmailStackItem) item).requestVerificationEmail();
                break;
            default:
                // Any other index throws NullPointerException. The item must be a
                // SendVerificationEmailStackItem or the cast fails.
                throw new NullPointerException();
        }
    } /*onClick*/
}
