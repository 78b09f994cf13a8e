package app.entity.representation;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Root of all attribute storage representations.
 */
public abstract class DBDataRepresentation {

  /**
   * The marker is ignored. Subclasses pass null.
   */
  public DBDataRepresentation(DefaultConstructorMarker marker){}

  public abstract boolean isDirectlyStored();

  /**
   * Whether the attribute has a column of its own holding the value: the directly stored ones.
   */
  public final boolean hasColumn() {
    return isDirectlyStored();
  }

  public final boolean hasValueColumn() {
    return isDirectlyStored();
  }
}
