/*
 * A no-argument predicate that is true while the attribute's current signal is the FakeValueLoader
 * singleton; the signal is checked again on each call.
 */
package app.entity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FakeCheck extends Lambda<Boolean> implements Function0<Boolean> {
  public final Attribute attribute;
  
  public FakeCheck(Attribute attribute) {
    super(0);
    this.attribute = attribute;
  }
  
  @Override public Boolean invoke() {
    return attribute.getSignal() instanceof FakeValueLoader;
  }
}
