package app.entity.representation;

import app.db.schema.ConstraintKind;
import app.db.schema.SqlType;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base representation built from a SQL type. The constructor rejects a null type.
 */
public final class TypedDBDataRepresentation extends BaseDBDataRepresentation {

  public TypedDBDataRepresentation(SqlType type, ConstraintKind attributeKind, int defaultsMask) {
    // the attribute kind is passed on unless its default bit is set
    super(type, (defaultsMask & 2) != 0 ? null : attributeKind, null);
    Intrinsics.checkParameterIsNotNull(type, "type");
    int attributeKindMask = defaultsMask & 2;
  }

  public TypedDBDataRepresentation(SqlType type) {
    this(type, null, 2);
  }
}
