/*
 * An attribute node that carries a fixed tag; its constructor rejects attribute types that are not
 * contextual with IllegalStateException.
 */
package app.entity;

public final class TaggedAttribute2<T> extends ValueNode<T> implements TaggedAttribute<T> {
	public final String tag;

	@Override
	public String getTag() {
		return this.tag;
	}

	public TaggedAttribute2(Entity entity,
	                        AttributeTypeMetadata<T> attributeType,
	                        String tag) {
		super(entity, attributeType, null);
		this.tag = tag;
		if (!attributeType.contextual) {
			throw new IllegalStateException("Check failed.");
		}
	}
}
