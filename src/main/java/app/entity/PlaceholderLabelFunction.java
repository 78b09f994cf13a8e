/*
 * Maps any non-null entity to the SQL placeholder "?", so joining a list with it yields one bind
 * slot per element.
 */
package app.entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderLabelFunction extends Lambda<String> implements Function1<Entity, String> {
  public static final PlaceholderLabelFunction INSTANCE = new PlaceholderLabelFunction();

  public PlaceholderLabelFunction() {
    super(1);
  }

  @Override public String invoke(Entity entity) {
    Intrinsics.checkParameterIsNotNull(entity, "it");
    return "?";
  }
}
