/*
 * Keeps one shared function object that builds ShowOrderingTypeOriginalAirDate entities from a uid
 * for its Companion. The super call records one parameter and the JVM descriptor of the String
 * constructor.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOrderingTypeOriginalAirDateFactory
  extends ConstructorReference<ShowOrderingTypeOriginalAirDate>
  implements Function1<String, ShowOrderingTypeOriginalAirDate>
{
  public static final ShowOrderingTypeOriginalAirDateFactory INSTANCE = new ShowOrderingTypeOriginalAirDateFactory();

  public ShowOrderingTypeOriginalAirDateFactory()
  {
    super(1, ShowOrderingTypeOriginalAirDate.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }

  @Override
  public final ShowOrderingTypeOriginalAirDate invoke(String uid)
  {
    // A null uid fails here with an exception, so construction never happens.
    Intrinsics.checkNotNullParameter(uid, "p1");
    return new ShowOrderingTypeOriginalAirDate(uid);
  }
}
