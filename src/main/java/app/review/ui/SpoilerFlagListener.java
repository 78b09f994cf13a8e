/*
 * Listens for changes to a boolean field and hands each new value to the reviews view model as a
 * deferred update, run through runWhenNotComputing.
 */
package app.review.ui;

import app.dataflow.Field2;
import f.a.c.observer.ChangeListener;
import kotlin.jvm.internal.Intrinsics;

public final class SpoilerFlagListener implements ChangeListener {
   public final ReviewsViewModel viewModel;

   public SpoilerFlagListener(ReviewsViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onChanged(Field2 source, Object value) {
      Intrinsics.checkParameterIsNotNull(source, "source");
      // The value is cast to Boolean, so a null or non-Boolean value throws here.
      boolean consumed = ((Boolean)value).booleanValue();
      this.viewModel.runWhenNotComputing(new SpoilerFlagUpdate(consumed, this));
   }
}
