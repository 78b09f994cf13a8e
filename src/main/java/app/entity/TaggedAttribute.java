/*
 * An Attribute that also exposes a string tag through getTag.
 */
package app.entity;

public interface TaggedAttribute<T> extends Attribute<T> {
    String getTag();
}
