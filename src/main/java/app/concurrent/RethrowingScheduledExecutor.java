/*
 * Runs scheduled tasks on a thread pool and brings out failures that the pool would otherwise keep
 * inside each task's Future: after every run, afterExecute pulls the failure out and throws it on
 * the worker thread.
 */
package app.concurrent;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * A {@link ScheduledThreadPoolExecutor} that re-throws exceptions in the task thread.
 */
public final class RethrowingScheduledExecutor extends ScheduledThreadPoolExecutor {
     public RethrowingScheduledExecutor (final int corePoolSize, final ThreadFactory threadFactory) {
          super(corePoolSize, threadFactory);
     }
     
     @Override public void afterExecute (final Runnable r, final Throwable t) {
          Throwable error = t;
          if (error == null && r instanceof Future) {
               try {
                    // Only a finished, non-cancelled Future is queried, so get() returns at once;
                    // its ExecutionException carries the task's own error as its cause.
                    if (((Future) r).isDone() && !((Future) r).isCancelled()) ((Future) r).get();
               } catch (final InterruptedException e) {
                    error = e;
               } catch (final ExecutionException e) {
                    error = e.getCause();
                    if (error == null) error = e;
               } catch (final CancellationException unused) {
                    //Expected
               }
          }
          
          //Cool trick to throw checked exceptions
          if (error != null) throw uncheckedThrow(error);
     }
     
     /**
      * The generic cast lets a checked Throwable escape without being declared, and the
      * RuntimeException return type lets callers write throw.
      */
     @SuppressWarnings("unchecked")
     private static <T extends Throwable> RuntimeException uncheckedThrow (final Throwable thrown) throws T {
          throw (T) thrown;
     }
}
