/*
 * Stateless singleton that EntityTagChunkLoader uses when joining a chunk: apart from a non-null
 * check it ignores the entity and emits "?", giving the IN list one placeholder per uid argument.
 */
package app.entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps every entity to a SQL parameter placeholder.
 */
public final class UnknownLabelFunction extends Lambda<String> implements Function1<Entity, String> {
  public static final UnknownLabelFunction INSTANCE = new UnknownLabelFunction();

  public UnknownLabelFunction() {
    super(1);
  }

  @Override public String invoke(Entity entity) {
    Intrinsics.checkParameterIsNotNull(entity, "it");
    return "?";
  }
}
