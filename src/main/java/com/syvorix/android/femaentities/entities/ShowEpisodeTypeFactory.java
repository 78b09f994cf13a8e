/*
 * Keeps one shared Kotlin function object that maps a uid to a new ShowEpisodeType. The super call
 * records arity 1 and the JVM descriptor of the String constructor it stands for.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Constructor reference used by the companion to create entities from a uid
public final class ShowEpisodeTypeFactory
  extends ConstructorReference<ShowEpisodeType>
  implements Function1<String, ShowEpisodeType>
{
  public static final ShowEpisodeTypeFactory INSTANCE = new ShowEpisodeTypeFactory();

  public ShowEpisodeTypeFactory()
  {
    super(1, ShowEpisodeType.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }

  @Override
  public final ShowEpisodeType invoke(String uid)
  {
    // A null uid fails here with an exception, so no entity is built for it.
    Intrinsics.checkNotNullParameter(uid, "p1");
    return new ShowEpisodeType(uid);
  }
}
