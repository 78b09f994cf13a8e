/*
 * Decides, per entity, whether the attribute named by the parent's selector is true for the
 * parent's user. It finds that attribute among the entity's supported attribute types, reads its
 * value under the user's tag, and maps that value through TrueFilter. An entity with no type
 * metadata, no supported attributes, or no single match yields a constant false.
 */
package app.screen.entityselect;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AttributeValueMatcher extends Lambda<Observable<? extends Boolean>> implements Function1<Entity, Observable<? extends Boolean>> {

    public final AttributeFilterMapper parent;

    public AttributeValueMatcher(AttributeFilterMapper attributeFilterMapper) {
        super(1);
        this.parent = attributeFilterMapper;
    }

    public final Observable<? extends Boolean> invoke(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        // A null metadata skips the search, which leaves attributeTypeMetadata null and the result
        // false.
        EntityTypeMetadata entityTypeMetadata = entity.getEntityTypeMetadataOrNull();
        AttributeTypeMetadata attributeTypeMetadata = null;
        if (entityTypeMetadata != null) {
            Iterable supportedAttributes = entityTypeMetadata.getSupportedAttributes();
            if (supportedAttributes != null) {
                boolean seen = false;

                // only a single matching attribute counts; more than one match gives none
                for (Object part : supportedAttributes) {
                    // Names are compared with areEqual, so a null name matches only a null
                    // attribute name.
                    if (Intrinsics.areEqual(((AttributeTypeMetadata) part).name, this.parent.selector.val$attributeName)) {
                        // Example: for attributes [a, b, a] searched for a, the first a is kept,
                        // and the second resets the result to null and stops the loop.
                        if (seen) {
                            attributeTypeMetadata = null;
                            break;
                        }
                        attributeTypeMetadata = (AttributeTypeMetadata) part;
                        seen = true;
                    }
                }
            }
        }
        AttributeTypeMetadata attributeType = attributeTypeMetadata;

        if (attributeType == null) {
            // Wraps false in an observable so callers get the same type whether or not the
            // attribute exists.
            return FlowKt.attributeOfValue(Boolean.FALSE);
        }

        // TrueFilter yields true only when the value equals Boolean.TRUE, so a null or any other
        // value counts as no match.
        return entity.getAttribute(attributeType).withTag(this.parent.user.user.getTag()).mapSafe(TrueFilter.INSTANCE);
    }
}
