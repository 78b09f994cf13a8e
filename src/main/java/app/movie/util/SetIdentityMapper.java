/*
 * Read-side mapping in the selection chain that returns the entity set unchanged, only widening
 * its element type to Object; MovieSetMapper supplies the opposite direction.
 */
package app.movie.util;

import app.entity.Entity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class SetIdentityMapper extends Lambda<Set<? extends Object>> implements Function1<Set<? extends Entity>, Set<? extends Object>> {
  public static final SetIdentityMapper INSTANCE;

  public Set<? extends Object> invoke(Set<? extends Entity> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it;
  }

  public SetIdentityMapper() {
    super(1);
  }

  static {
    INSTANCE = new SetIdentityMapper();
  }
}
