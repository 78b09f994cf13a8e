/*
 * Keeps one shared function object that maps a uid to a new ShowOrderingIdentifier. The super call
 * gives arity 1 and the JVM descriptor of the String constructor.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOrderingIdentifierFactory
  extends ConstructorReference<ShowOrderingIdentifier>
  implements Function1<String, ShowOrderingIdentifier>
{
  public static final ShowOrderingIdentifierFactory INSTANCE = new ShowOrderingIdentifierFactory();

  public ShowOrderingIdentifierFactory()
  {
    super(1, ShowOrderingIdentifier.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }

  @Override
  public final ShowOrderingIdentifier invoke(String uid)
  {
    // A null uid is rejected with an exception before any entity is constructed.
    Intrinsics.checkNotNullParameter(uid, "p1");
    return new ShowOrderingIdentifier(uid);
  }
}
