/*
 * Keeps one shared function object that the Companion uses to build ShowOrderingTypeProduction
 * from a uid. The super call records one parameter and the JVM descriptor of the String
 * constructor.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOrderingTypeProductionFactory
  extends ConstructorReference<ShowOrderingTypeProduction>
  implements Function1<String, ShowOrderingTypeProduction>
{
  public static final ShowOrderingTypeProductionFactory INSTANCE = new ShowOrderingTypeProductionFactory();

  public ShowOrderingTypeProductionFactory()
  {
    super(1, ShowOrderingTypeProduction.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }

  @Override
  public final ShowOrderingTypeProduction invoke(String uid)
  {
    // A null uid is rejected with an exception, so no entity is constructed.
    Intrinsics.checkNotNullParameter(uid, "p1");
    return new ShowOrderingTypeProduction(uid);
  }
}
