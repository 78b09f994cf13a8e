/*
 * Keeps one shared function object that the Companion uses to build ShowOrderingSeason_Aggregation
 * from a uid. Its super call records one parameter and the JVM descriptor of the String
 * constructor.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOrderingSeason_AggregationFactory
  extends ConstructorReference<ShowOrderingSeason_Aggregation>
  implements Function1<String, ShowOrderingSeason_Aggregation>
{
  public static final ShowOrderingSeason_AggregationFactory INSTANCE = new ShowOrderingSeason_AggregationFactory();

  public ShowOrderingSeason_AggregationFactory()
  {
    super(1, ShowOrderingSeason_Aggregation.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }

  @Override
  public final ShowOrderingSeason_Aggregation invoke(String uid)
  {
    // A null uid throws an exception here, so no entity is created for it.
    Intrinsics.checkNotNullParameter(uid, "p1");
    return new ShowOrderingSeason_Aggregation(uid);
  }
}
