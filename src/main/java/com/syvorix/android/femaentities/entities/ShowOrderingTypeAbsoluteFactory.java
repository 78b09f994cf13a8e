/*
 * Keeps one shared function object that turns a uid into a new ShowOrderingTypeAbsolute. The super
 * call records arity 1 and the JVM descriptor of the String constructor.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOrderingTypeAbsoluteFactory
  extends ConstructorReference<ShowOrderingTypeAbsolute>
  implements Function1<String, ShowOrderingTypeAbsolute>
{
  public static final ShowOrderingTypeAbsoluteFactory INSTANCE = new ShowOrderingTypeAbsoluteFactory();

  public ShowOrderingTypeAbsoluteFactory()
  {
    super(1, ShowOrderingTypeAbsolute.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }

  @Override
  public final ShowOrderingTypeAbsolute invoke(String uid)
  {
    // A null uid throws an exception before construction.
    Intrinsics.checkNotNullParameter(uid, "p1");
    return new ShowOrderingTypeAbsolute(uid);
  }
}
