/*
 * Representation for a reference attribute that has no column of its own. It keeps the target
 * attribute's metadata and requires the target's db type to be directly stored, so a reference
 * never points at another reference representation.
 */
package app.entity.representation;

import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Representation for attributes that contain another entity.
 *
 * @param <R> The type of the reference entity.
 */
public final class ReferenceDataRepresentation<R extends Entity> extends DBDataRepresentation {

  public final AttributeTypeMetadata<? super R> targetAttributeTypeMetadata;

  public ReferenceDataRepresentation(AttributeTypeMetadata<? super R> targetAttributeTypeMetadata) {
    super(null);
    Intrinsics.checkParameterIsNotNull(targetAttributeTypeMetadata, "targetAttributeTypeMetadata");
    this.targetAttributeTypeMetadata = targetAttributeTypeMetadata;
    if(!(targetAttributeTypeMetadata.getDbType() instanceof BaseDBDataRepresentation)){
      throw new IllegalArgumentException("targetAttributeTypeMetadata has a DBDataRepresentation which is not a " +
              "BaseDBDataRepresentation!");
    }
  }

  @Override
  public boolean isDirectlyStored() {
    // Returning false also makes hasColumn and hasValueColumn return false.
    return false;
  }
}
