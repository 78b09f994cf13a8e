/*
 * Builds, on demand, the text that ExceptionThrower puts into the exceptions UserDefaults.load
 * raises.
 */
package app.core;

import app.entity.AttributeTypeMetadata;
import app.entity.Entity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MissingDefaultMessage extends Lambda<String> implements Function0<String> {
    public final AttributeTypeMetadata attributeType;
    public final Entity entity;

    @Override
    public final String invoke() {
        // For an attribute named IS_ADMIN whose entity type's getName() is User, this gives "The
        // attribute User.IS_ADMIN for " followed by entity.toString() and " has no default value".
        return new StringBuilder("The attribute ").append(attributeType.entityType.getName()).append(".").append(attributeType.name).append(" for ").append(entity).append(" has no default value").toString();
    }

    public MissingDefaultMessage(AttributeTypeMetadata attributeType, Entity entity) {
        super(0);
        this.attributeType = attributeType;
        this.entity = entity;
    }
}
