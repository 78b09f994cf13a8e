/*
 * Describes an attribute that stores a reference as text and carries the action taken when the
 * referenced entity is deleted. The constructor passes its settings to the base metadata with a
 * null last argument, then checks the required ones for null. It refuses SET_NULL unless the type
 * adapter accepts null. getDbType returns the text representation kept in its own field.
 */
package app.entity;

import app.db.types.TypeAdapter;
import app.entity.representation.DBDataRepresentation;
import app.entity.representation.TextDBDataRepresentation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Metadata for a reference attribute
 */
public final class ReferenceAttributeMetadata<T> extends AttributeTypeMetadata<T> {

  public final TextDBDataRepresentation dbDataRepresentation;
  /**
   * EntityTagChunkLoader reads this to choose between loading entities into a set and passing
   * attributes to a revision callback.
   */
  public final ForeignKeyAction referenceOnDeleteAction;

  public ReferenceAttributeMetadata(EntityTypeMetadata entityTypeMetadata,
                                    String name,
                                    TextDBDataRepresentation dbDataRepresentation,
                                    TypeAdapter<T> typeManager,
                                    boolean nullable,
                                    ForeignKeyAction referenceOnDeleteAction,
                                    boolean indexed,
                                    long maxAgeMs, String jsonPath, String remoteName, double defaultWeight) {
    super(entityTypeMetadata, name, dbDataRepresentation, typeManager, nullable, indexed, maxAgeMs, jsonPath, remoteName, defaultWeight, null);
    Intrinsics.checkParameterIsNotNull(entityTypeMetadata, "entityTypeMetadata");
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(dbDataRepresentation, "dbDataRepresentation");
    Intrinsics.checkParameterIsNotNull(typeManager, "typeManager");
    Intrinsics.checkParameterIsNotNull(referenceOnDeleteAction, "referenceOnDeleteAction");
    Intrinsics.checkParameterIsNotNull(jsonPath, "jsonPath");
    Intrinsics.checkParameterIsNotNull(remoteName, "remoteName");
    this.dbDataRepresentation = dbDataRepresentation;
    this.referenceOnDeleteAction = referenceOnDeleteAction;

    // SET_NULL would store null on delete, so the adapter must accept null; otherwise construction
    // fails with IllegalStateException.
    if(this.referenceOnDeleteAction == ForeignKeyAction.SET_NULL && !typeManager.acceptsNull()){
      throw new IllegalStateException("Check failed.".toString());
    }
  }

  @Override
  public DBDataRepresentation getDbType() {
    return dbDataRepresentation;
  }
}
