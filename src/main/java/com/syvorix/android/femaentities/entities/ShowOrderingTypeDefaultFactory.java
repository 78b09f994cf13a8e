/*
 * Keeps one shared function object that maps a uid to a new ShowOrderingTypeDefault. The super
 * call declares one parameter and the JVM descriptor of the String constructor.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOrderingTypeDefaultFactory
  extends ConstructorReference<ShowOrderingTypeDefault>
  implements Function1<String, ShowOrderingTypeDefault>
{
  public static final ShowOrderingTypeDefaultFactory INSTANCE = new ShowOrderingTypeDefaultFactory();

  public ShowOrderingTypeDefaultFactory()
  {
    super(1, ShowOrderingTypeDefault.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }

  @Override
  public final ShowOrderingTypeDefault invoke(String uid)
  {
    // A null uid is rejected with an exception here.
    Intrinsics.checkNotNullParameter(uid, "p1");
    return new ShowOrderingTypeDefault(uid);
  }
}
