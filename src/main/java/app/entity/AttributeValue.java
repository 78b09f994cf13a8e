/*
 * Pairs one attribute with a value and timestamp, or marks it unauthorized when built without a
 * value. On an unauthorized instance, getValue and resolve throw IllegalStateException, and so
 * does appendTo, because it reads through getValue. resolve turns stored factories and collections
 * into final values through EntityResolver.ValueResolver and caches the result for one tag at a
 * time. Equality and hashing use only the attribute, so a set of these keeps one entry per
 * attribute.
 */
package app.entity;

import java.util.Set;

/**
 * An attribute => value mapping.
 * This data structure is used to store attribute values internally.
 */
public class AttributeValue<T> {
    public final AttributeTypeMetadata<T> attribute;

    /**
     * False if the value is not valid (e.g. the user isn't authorized to access it).
     */
    public final boolean authorized;


    public final T value;

    public final long timestamp;

    /**
     * lastKey and cachedValue form a one-entry cache for resolve; a null lastKey means nothing is
     * cached yet.
     */
    public String lastKey = null;
    public Object cachedValue;

    /**
     * Resolves the value for the given tag, caching the result for the last tag used.
     */
    public Object resolve(String tag, boolean verbose) {
        if (!authorized) {
            throw new IllegalStateException("The value is not valid because the user isn't authorized!");
        } else {
            // tag must be non-null because equals is called on it. Alternating tags, e.g. A, then
            // B, then A, recomputes every time, since only the last tag is kept.
            if (!tag.equals(lastKey)) {
                cachedValue = EntityResolver.ValueResolver.resolveValue(tag, this.value, verbose);
                lastKey = tag;
            }
            return cachedValue;
        }
    }

    public T getValue() {
        if (!authorized) {
            throw new IllegalStateException("The value is not valid because the user isn't authorized!");
        } else {
            return value;
        }
    }

    public void appendTo(StringBuilder sb, Set<String> priorities) {
        sb.append(attribute.name);
        sb.append(" => ");
        if (getValue() instanceof EntityBuilder) {
            sb.append(((EntityBuilder<?>) getValue()).describe(priorities));
        } else if (!(getValue() instanceof Iterable)) {
            sb.append(getValue());
        } else {
            // Every item, including the last, is followed by a comma, so an attribute named tags
            // holding x and y renders as tags => [x,y,]; with the trailing separator.
            sb.append("[");
            for (Object item : (Iterable)getValue()) {
                if (item instanceof EntityBuilder) {
                    sb.append(((EntityBuilder<?>) item).describe(priorities));
                } else {
                    sb.append(item);
                }

                sb.append(",");
            }
            sb.append("]");
        }

        sb.append("; ");
    }

    @Override
    public String toString() {
        // Reads the field directly instead of through getValue, so it works for unauthorized
        // instances and prints null for them.
        return attribute.name + " => " + this.value;
    }

    public AttributeValue(AttributeTypeMetadata<T> attribute, T value, long timestamp) {
        this.authorized = true;
        this.attribute = attribute;
        this.value = value;
        this.timestamp = timestamp;
    }

    public AttributeValue(AttributeTypeMetadata<T> attribute, long timestamp) {
        this.authorized = false;
        this.attribute = attribute;
        this.value = null;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o != null) {
                Class otherClass = o.getClass();
                // Exact class comparison, so an instance of a subclass is never equal to an
                // AttributeValue.
                if (AttributeValue.class == otherClass) {
                    AttributeValue that = (AttributeValue)o;
                    return this.attribute.equals(that.attribute);
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.attribute.hashCode();
    }
}
