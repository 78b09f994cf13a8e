/*
 * The non-indexed form of an attribute set. The value node is itself the only attribute, so every
 * lookup, whether by tag or by key, returns this object.
 */
package app.entity;

import java.util.Objects;

public final class SingleAttribute<T> extends ValueNode<T> implements AttributeSet2<T>, TaggedAttribute<T> {
  public SingleAttribute(Entity entity, AttributeTypeMetadata<T> attributeType) {
    super(entity, attributeType, null);
    // Rejects indexed types, which AttributeList handles instead.
    if (attributeType.indexed) {
      throw new IllegalStateException("Check failed.");
    }
  }
  
  @Override public TaggedAttribute<T> getOrCreateAttribute(String tag) {
    return this;
  }

  /** Untagged: the empty key, as for any attribute that is not a TaggedAttribute2. */
  @Override public String getTag() {
    return "";
  }
  
  @Override public void clearForHost(EntityTypeMetadata host, String indexedKey) {
    // Clears only when the host matches and the key is empty, the same key that getTag reports.
    if (Objects.equals(descriptor.entityType, host) && Objects.equals(indexedKey, "")) {
      clear();
    }
  }
  
  @Override public Attribute<T> getAttribute(String indexedKey) {
    return this;
  }
  
  @Override public Attribute<T> asSingle() {
    return this;
  }
}
