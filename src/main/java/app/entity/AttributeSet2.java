/*
 * Common contract for an attribute type's values on one entity, held either as a single value or
 * as one value per tag. It offers lookup plus bulk timestamp, dirty and clear operations over all
 * held values.
 */
package app.entity;

public interface AttributeSet2<T> {
	Companion COMPANION = Companion.INSTANCE;
	
	public Attribute<T> getAttribute(String indexedKey);
	public void setLoadedAt(long loadedAt);
	public TaggedAttribute<T> getOrCreateAttribute(String tag);
	public AttributeTypeMetadata<T> getAttributeType();
	public void clear();
	public void setUpdatedAt(long updatedAt);
	public boolean isDirty();
	public Attribute<T> asSingle();
	public void setSavedAt(long savedAt);
	public void clearForHost(EntityTypeMetadata host, String indexedKey);
	
	final class Companion {
		public static final Companion INSTANCE = new Companion();
	}
	
	
}
