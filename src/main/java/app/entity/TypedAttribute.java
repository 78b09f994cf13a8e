/*
 * Attribute metadata for a value stored through a TypedDBDataRepresentation. It passes every
 * constructor argument to AttributeTypeMetadata unchanged and null as the last one.
 */
package app.entity;

import app.db.types.TypeAdapter;
import app.entity.representation.DBDataRepresentation;
import app.entity.representation.TypedDBDataRepresentation;

public final class TypedAttribute<T> extends AttributeTypeMetadata<T> {
    /**
     * Kept with its narrower type, and returned by getDbType as the general DBDataRepresentation.
     */
    public final TypedDBDataRepresentation dbRepresentation;

    @Override
    public DBDataRepresentation getDbType() {
        return this.dbRepresentation;
    }

    public TypedAttribute(EntityTypeMetadata entityTypeMetadata,
                          String name,
                          TypedDBDataRepresentation dbDataRepresentation,
                          TypeAdapter<T> typeManager,
                          boolean nullable,
                          boolean indexed,
                          long refreshInterval,
                          String jsonPath,
                          String remoteName,
                          double weight) {
        super(
                entityTypeMetadata,
                name,
                dbDataRepresentation,
                typeManager,
                nullable,
                indexed,
                refreshInterval,
                jsonPath,
                remoteName,
                weight,
                null
        );

        this.dbRepresentation = dbDataRepresentation;
    }
}
