/*
 * Keeps one shared function object that the Companion uses to build
 * ShowOrderingDataIdentifier_Aggregation instances from a uid. The super call declares one
 * parameter and names the String constructor by its JVM descriptor.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOrderingDataIdentifier_AggregationFactory
  extends ConstructorReference<ShowOrderingDataIdentifier_Aggregation>
  implements Function1<String, ShowOrderingDataIdentifier_Aggregation>
{
  public static final ShowOrderingDataIdentifier_AggregationFactory INSTANCE = new ShowOrderingDataIdentifier_AggregationFactory();

  public ShowOrderingDataIdentifier_AggregationFactory()
  {
    super(1, ShowOrderingDataIdentifier_Aggregation.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }

  @Override
  public final ShowOrderingDataIdentifier_Aggregation invoke(String uid)
  {
    // A null uid throws an exception here, so the constructor never receives it.
    Intrinsics.checkNotNullParameter(uid, "p1");
    return new ShowOrderingDataIdentifier_Aggregation(uid);
  }
}
