/*
 * Runnable that asks the stack of the given sign-up screen to pop that same screen; the success
 * overlay's OK action uses it.
 */
package app.signup.step;

import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

import app.ui.stack2.StackScreen;

public final class DismissRunnable implements Runnable {
    public final SignUpStackItem stackItem;

    public DismissRunnable(SignUpStackItem signUpStackItem) {
        this.stackItem = signUpStackItem;
    }

    @Override
    public final void run() {
        StackScreen screen = stackItem;
        screen.stack.requestPop(screen);
    }
}
