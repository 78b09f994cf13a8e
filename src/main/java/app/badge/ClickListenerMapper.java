/*
 * Turns a click-handler signal into the listener SelectableBadge installs. A Loaded signal yields
 * the handler's listener from createClickListener(false), or null when the handler itself is null;
 * any other signal state yields the shared NoOpClickListener.
 */
package app.badge;

import android.view.View;

import app.menu.icons.ClickHandler;
import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClickListenerMapper extends Lambda<View.OnClickListener> implements Function1<Signal<? extends ClickHandler>, View.OnClickListener> {
   public static final ClickListenerMapper INSTANCE = new ClickListenerMapper();

   @Override
   public View.OnClickListener invoke(Signal<? extends ClickHandler> signal) {
      View.OnClickListener listener;
      if (signal instanceof Loaded) {
         ClickHandler handler = (ClickHandler)((Loaded)signal).value;
         listener = handler != null ? handler.createClickListener(false) : null;
      } else {
         // Until the handler loads, the view gets a listener that does nothing rather than no
         // listener.
         listener = NoOpClickListener.INSTANCE;
      }

      return listener;
   }

   public ClickListenerMapper() {
      super(1);
   }
}
