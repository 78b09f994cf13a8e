/*
 * Keeps one shared function object that ShowOrderingType.Companion uses to create base
 * ShowOrderingType instances from a uid. The super call gives arity 1 and the constructor
 * descriptor.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOrderingTypeFactory
  extends ConstructorReference<ShowOrderingType>
  implements Function1<String, ShowOrderingType>
{
  public static final ShowOrderingTypeFactory INSTANCE = new ShowOrderingTypeFactory();

  public ShowOrderingTypeFactory()
  {
    super(1, ShowOrderingType.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }

  @Override
  public final ShowOrderingType invoke(String uid)
  {
    // A null uid throws an exception before an entity is built.
    Intrinsics.checkNotNullParameter(uid, "p1");
    return new ShowOrderingType(uid);
  }
}
