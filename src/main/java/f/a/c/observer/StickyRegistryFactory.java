/*
 * Function0 that builds a sticky LifecycleRegistry; ObserverRegistry.Companion passes it to a
 * lazy, so the shared default registry is created on first access.
 */
package f.a.c.observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StickyRegistryFactory extends Lambda<LifecycleRegistry> implements Function0<LifecycleRegistry> {
  public static final StickyRegistryFactory INSTANCE =
    new StickyRegistryFactory();

  @Override
  public LifecycleRegistry invoke() {
    return new LifecycleRegistry(true);
  }

  public StickyRegistryFactory() {
    super(0);
  }
}
