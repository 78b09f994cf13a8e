/*
 * Runs one of several actions on a verification-email stack screen, chosen by variant. Variants 0
 * and 3 hide its message, 1 removes the screen from its stack, and 2 hides the message and then
 * calls requestVerificationEmail.
 */
package unnamed;

import app.ui.stack2.StackScreen;
import com.syvorix.android.cloud.screen.SendVerificationEmailStackItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Actions on a SendVerificationEmailStackItem; item must be that type in every variant.
 */
public final class VerificationEmailDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object item;
    // selects which of the merged behaviours runs
    public final int variant;

    public VerificationEmailDismissAction(int variant, Object item) {
        super(0);
        this.variant = variant;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
            case 3:
                ((SendVerificationEmailStackItem) this.item).setMessageVisible(false);
                return Unit.INSTANCE;
            case 1:
                // The screen removes itself through the stack it belongs to, so after this call it
                // is no longer on that stack.
                StackScreen stackScreen = (SendVerificationEmailStackItem) this.item;
                stackScreen.stack.remove(stackScreen);
                return Unit.INSTANCE;
            // The message is hidden before the request is made.
            case 2:
                ((SendVerificationEmailStackItem) this.item).setMessageVisible(false);
                ((SendVerificationEmailStackItem) this.item).requestVerificationEmail();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
