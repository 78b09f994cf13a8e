/*
 * Base for representations whose value is stored directly, fixing its SQL type and an optional
 * constraint kind. It rejects PRIMARY because the uid column already holds the primary key.
 */
package app.entity.representation;

import app.db.schema.ConstraintKind;
import app.db.schema.SqlType;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Abstract class that provides a data representation that is stored directly inside the database.
 */
public abstract class BaseDBDataRepresentation extends DBDataRepresentation {

  public final SqlType type;
  public final ConstraintKind attributeKind;

  public BaseDBDataRepresentation(SqlType type, ConstraintKind attributeKind, DefaultConstructorMarker marker) {
    super(null);
    this.type = type;
    this.attributeKind = attributeKind;
    // A null kind passes this check.
    if(this.attributeKind == ConstraintKind.PRIMARY){
      throw new IllegalArgumentException("Can't have primary key for attributes! Primary key is already used by UID!");
    }
  }

  @Override public boolean isDirectlyStored() {
    return true;
  }
}
