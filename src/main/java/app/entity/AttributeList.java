/*
 * Keeps one tagged attribute per tag for an indexed attribute type of one entity, and creates an
 * entry the first time a tag is looked up. The bulk operations (timestamps, clear, dirty check)
 * walk the list in index order. They skip any attribute that throws IllegalStateException, so one
 * failing entry does not stop the others.
 */
package app.entity;

import java.util.ArrayList;
import java.util.Objects;

public final class AttributeList<T> implements AttributeSet2<T> {
  public final Entity entity;

  public final AttributeTypeMetadata<T> attributeType;

  public final ArrayList<TaggedAttribute2<T>> attributes;


  public AttributeList(Entity entity, AttributeTypeMetadata<T> attributeType) {
    this.entity = entity;
    this.attributeType = (AttributeTypeMetadata<T>)attributeType;
    // Starts with room for a single tag; the list grows as getOrCreateAttribute appends.
    this.attributes = new ArrayList(1);
    // Only indexed types are accepted; SingleAttribute rejects indexed ones, so each type uses
    // exactly one of the two forms.
    if (!this.attributeType.indexed) {
      throw new IllegalStateException("Check failed.");
    }
  }


  /**
   * Scans the list under the lock and adds the tag on a miss, so two threads asking for the same
   * tag get one attribute.
   */
  @Override public TaggedAttribute2<T> getOrCreateAttribute(String tag) {
    synchronized (this.attributes) {
      // The size is read inside the lock, and appends happen only under this lock, so no tag can
      // be added between the scan and the add below.
      int lockedSize = this.attributes.size();
      for (int i = 0; i < lockedSize; i++) {
        try {
          TaggedAttribute2<T> attribute = this.attributes.get(i);
          if (Objects.equals(attribute.tag, tag)) {
            return attribute;
          }
        } catch (IllegalStateException e) {
          // an attribute that fails is skipped
        }
      }


      // Reached when no entry matched, including when the matching entry threw while being read; a
      // fresh attribute for this tag is appended.
      TaggedAttribute2<T> attribute = new TaggedAttribute2<>(this.entity, (AttributeTypeMetadata<T>)this.attributeType, tag);
      this.attributes.add(attribute);
      return attribute;
    }
  }


  /**
   * A tag-indexed list has no single attribute, so this always throws.
   */
  @Override public Attribute<T> asSingle() {
    throw new IllegalStateException();
  }


  @Override public void setLoadedAt(long loadedAt) {
    int size = this.attributes.size();
    for (int i = 0; i < size; i++) {
      try {
        this.attributes.get(i).setLoadedAt(loadedAt);
      } catch (IllegalStateException e) {
        // an attribute that fails is skipped
      }
    }
  }


  @Override public void clear() {
    int size = this.attributes.size();
    for (int i = 0; i < size; i++) {
      try {
        this.attributes.get(i).clear();
      } catch (IllegalStateException e) {
        // an attribute that fails is skipped
      }
    }
  }


  @Override public void setUpdatedAt(long updatedAt) {
    int size = this.attributes.size();
    for (int i = 0; i < size; i++) {
      try {
        this.attributes.get(i).setUpdatedAt(updatedAt);
      } catch (IllegalStateException e) {
        // an attribute that fails is skipped
      }
    }
  }


  @Override public boolean isDirty() {
    boolean out = false;

    int size = this.attributes.size();
    for (int i = 0; i < size; i++) {
      try {
        // The non-short-circuit or runs every attribute's isDirty even after one returns true; an
        // empty list gives false.
        out = out | this.attributes.get(i).isDirty();
      } catch (IllegalStateException e) {
        // an attribute that fails is skipped
      }
    }

    return out;
  }


  @Override public void setSavedAt(long savedAt) {
    int size = this.attributes.size();
    for (int i = 0; i < size; i++) {
      try {
        this.attributes.get(i).setSavedAt(savedAt);
      } catch (IllegalStateException e) {
        // an attribute that fails is skipped
      }
    }
  }


  /**
   * Acts only when this set belongs to the host entity type; the attribute for the key is created
   * if missing and then cleared.
   */
  @Override public void clearForHost(EntityTypeMetadata host, String indexedKey) {
    if (Objects.equals(this.attributeType.entityType, host)) {
      getOrCreateAttribute(indexedKey).clear();
    }
  }


  /**
   * Lookup by key creates the attribute on a miss, so it never returns null.
   */
  @Override public Attribute<T> getAttribute(String indexedKey) {
    return getOrCreateAttribute(indexedKey);
  }


  @Override public AttributeTypeMetadata<T> getAttributeType() {
    return this.attributeType;
  }
}
