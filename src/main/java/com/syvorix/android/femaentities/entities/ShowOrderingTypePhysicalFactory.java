/*
 * Keeps one shared function object that maps a uid to a new ShowOrderingTypePhysical. The super
 * call gives arity 1 and the JVM descriptor of the String constructor.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOrderingTypePhysicalFactory
  extends ConstructorReference<ShowOrderingTypePhysical>
  implements Function1<String, ShowOrderingTypePhysical>
{
  public static final ShowOrderingTypePhysicalFactory INSTANCE = new ShowOrderingTypePhysicalFactory();

  public ShowOrderingTypePhysicalFactory()
  {
    super(1, ShowOrderingTypePhysical.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }

  @Override
  public final ShowOrderingTypePhysical invoke(String uid)
  {
    // A null uid throws an exception here before construction.
    Intrinsics.checkNotNullParameter(uid, "p1");
    return new ShowOrderingTypePhysical(uid);
  }
}
