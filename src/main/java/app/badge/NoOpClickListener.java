/*
 * A click listener whose onClick does nothing; ClickListenerMapper hands it out while a handler
 * has not yet loaded.
 */
package app.badge;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
   public static final NoOpClickListener INSTANCE = new NoOpClickListener();

   @Override
   public final void onClick(View view) {
   }
}
