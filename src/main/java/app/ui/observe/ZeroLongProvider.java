/*
 * Zero-argument function returning 0L; tick uses the shared ZERO_PROVIDER as each counter's
 * starting value.
 */
package app.ui.observe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns zero.
 */
public final class ZeroLongProvider extends Lambda<Long> implements Function0<Long> {
  public static final ZeroLongProvider ZERO_PROVIDER = new ZeroLongProvider();

  public ZeroLongProvider() {
    super(0);
  }

  @Override public Long invoke() {
    return 0L;
  }
}
