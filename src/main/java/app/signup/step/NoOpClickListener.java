/*
 * Shared click listener that does nothing, for places that require a listener while the actual
 * click is handled elsewhere.
 */
package app.signup.step;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
