/*
 * Holds one process-wide atomic long counter, starting at zero.
 */
package app.concurrent;

import java.util.concurrent.atomic.AtomicLong;

public final class Counters {
     
     /**
      * Shared atomic counter.
      */
     public static final AtomicLong counter = new AtomicLong(0);
}
