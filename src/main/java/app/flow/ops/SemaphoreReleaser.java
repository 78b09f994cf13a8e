/*
 * Change listener that releases one semaphore permit each time a field reports a signal other than
 * Loading, so a thread waiting on the semaphore can continue once loading has ended.
 */
package app.flow.ops;

import app.data.async.Loading;
import app.data.async.Signal;
import app.dataflow.Field2;
import f.a.c.observer.ChangeListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Semaphore;

public final class SemaphoreReleaser implements ChangeListener {
   public final Semaphore semaphore;

   public SemaphoreReleaser(Semaphore semaphore) {
      this.semaphore = semaphore;
   }

   @Override
   public void onChanged(Field2 source, Object value) {
      Intrinsics.checkNotNullParameter(source, "source");
      // Every non-Loading change releases again, so repeated updates add further permits; the
      // value is cast to Signal first.
      if (!((Signal)value instanceof Loading)) {
         this.semaphore.release();
      }

   }
}
