/*
 * Closes the date picker dialog when run; any exception thrown by dismiss is caught and dropped.
 */
package app.datetime.timezone;

public final class DialogDismisser implements Runnable {
   public final androidx.appcompat.app.AlertDialog dialog;

   public DialogDismisser(androidx.appcompat.app.AlertDialog dialog) {
      this.dialog = dialog;
   }

   public final void run() {
      try {
         this.dialog.dismiss();
      } catch (Exception e) {
      }

   }
}
