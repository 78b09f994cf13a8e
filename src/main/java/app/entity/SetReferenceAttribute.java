/*
 * Describes an attribute whose value is a set of references to entities of a target type. It is
 * stored through a ReferenceDataRepresentation that points at an attribute on that target. The
 * constructor takes its indexed flag from that target attribute and checks that the target entity
 * type extends the target attribute's entity type. Only then does it register itself in that
 * attribute's internalDependentAttributes. Choosing SET_NULL as the delete action requires the
 * target attribute's type adapter to accept null.
 */
package app.entity;

import app.db.types.TypeAdapter;
import app.entity.representation.DBDataRepresentation;
import app.entity.representation.ReferenceDataRepresentation;
import java.util.Set;

public final class SetReferenceAttribute<E extends Entity> extends AttributeTypeMetadata<Set<? extends E>> {
    public final EntityTypeMetadata targetEntity;
    public final ReferenceDataRepresentation<?> dbRepresentation;
    public final DeleteAction onDeleteAction;

    public SetReferenceAttribute(EntityTypeMetadata entityTypeMetadata,
                          String name,
                          EntityTypeMetadata targetEntityType,
                          ReferenceDataRepresentation<?> dbDataRepresentation,
                          TypeAdapter<Set<E>> typeManager,
                          boolean nullable,
                          DeleteAction aggregationOnDeleteAction,
                          long refreshInterval,
                          String jsonPath,
                          String remoteName,
                          double weight) {
        // Indexing is not a parameter here and follows the referenced attribute. The raw cast lets
        // a TypeAdapter of Set<E> pass where the wider Set<? extends E> type is expected.
        super(
            entityTypeMetadata,
            name,
            dbDataRepresentation,
            (TypeAdapter) typeManager,
            nullable, dbDataRepresentation.targetAttributeTypeMetadata.indexed,
            refreshInterval,
            jsonPath,
            remoteName, weight, null
        );
        this.targetEntity = targetEntityType;
        this.dbRepresentation = dbDataRepresentation;
        this.onDeleteAction = aggregationOnDeleteAction;

        // Both checks throw IllegalStateException with the message Check failed.
        if (!(this.targetEntity.extends_(this.dbRepresentation.targetAttributeTypeMetadata.entityType))) {
            throw new IllegalStateException(("Check failed.").toString());
        }

        this.dbRepresentation.targetAttributeTypeMetadata.internalDependentAttributes.add(this);

        if (this.onDeleteAction == DeleteAction.SET_NULL &&
                !(this.dbRepresentation.targetAttributeTypeMetadata.typeManager.acceptsNull())) {
            throw new IllegalStateException(("Check failed.").toString());
        }
    }

    @Override
    public DBDataRepresentation getDbType() {
        return dbRepresentation;
    }
}
