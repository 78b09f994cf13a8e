/*
 * Deferred update created by SpoilerFlagListener: when invoked it stores the captured flag in the
 * view model's consumed field and then notifies that the data set changed.
 */
package app.review.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpoilerFlagUpdate extends Lambda<Unit> implements Function0<Unit> {
   public final boolean enabled;
   public final SpoilerFlagListener listener;

   public SpoilerFlagUpdate(boolean enabled, SpoilerFlagListener listener) {
      super(0);
      this.enabled = enabled;
      this.listener = listener;
   }

   @Override
   public Unit invoke() {
      ReviewsViewModel viewModel = this.listener.viewModel;
      // The field is written before the notification, so anything redrawn by it reads the new
      // value.
      viewModel.consumed = this.enabled;
      viewModel.notifyDataSetChanged();
      return Unit.INSTANCE;
   }
}
