package app.entity;

import app.db.schema.DbColumn;
import app.db.schema.SqlTable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Metadata describing a type of entity.
 * The {@code parent} is the superior {@link EntityTypeMetadata}, or {@code null} if this is a top level element;
 * the {@code name} is used for the table {@code __name}; the {@code entityTypeUid} identifies this type.
 */
public abstract class EntityTypeMetadata {

	public static final Companion Companion = new Companion(null);

	/**
	 * The table referenced by all {@link EntityTypeMetadata}
	 */
	public static final SqlTable BASE_ENTITY_TABLE = new SqlTable("__Entity");

	/**
	 * The UID column in the {@link #BASE_ENTITY_TABLE}
	 */
	public static final DbColumn BASE_ENTITY_UID_COLUMN = new DbColumn(EntityTypeMetadata.BASE_ENTITY_TABLE, "uid");

	/**
	 * The entityType column in the {@link #BASE_ENTITY_TABLE}
	 */
	public static final DbColumn BASE_ENTITY_ENTITY_TYPE_COLUMN = new DbColumn(EntityTypeMetadata.BASE_ENTITY_TABLE, "entityType");

	/**
	 * The lastUsed column in the {@link #BASE_ENTITY_TABLE}
	 */
	public static final DbColumn BASE_ENTITY_LAST_USED_COLUMN = new DbColumn(EntityTypeMetadata.BASE_ENTITY_TABLE, "lastUsed");

	public final EntityTypeMetadata parent;
	public final String name;
	public final String entityTypeUid;
	public final Class<? extends Entity> entityClass;
	public final Function1<String, Entity> constructor;

	/**
	 * The table where all the instances of this {@link EntityTypeMetadata} are stored
	 */
	public final SqlTable table;

	/**
	 * The UID column in the {@link #table}
	 */
	public final DbColumn uidColumn;

	/**
	 * The tag column in the {@link #table}
	 */
	public final DbColumn tagColumn;

	public final HashSet<EntityTypeMetadata> internalChildren;

	/**
	 * A {@link Set} of all children of this {@link EntityTypeMetadata}
	 */
	public final Set<EntityTypeMetadata> children;

	/**
	 * Each value is computed on the first getValue and then kept, so later changes to children or
	 * attributes are not reflected in it.
	 */
	public final Lazy attributesByFirstJsonKey$delegate;
	public final Lazy attributesByRemoteName$delegate;
	public final Lazy allEntityTypeSubTree$delegate;
	public final Lazy supportedAttributes$delegate;
	public final Lazy supportedAttributesWithParent$delegate;

	/**
	 * Returns whether the attribute's JSON path starts with the given path, the attribute possibly being deeper
	 */
	private final boolean attributeIsInPath(List<String> jsonKeyPath, AttributeTypeMetadata<?> attribute) {
		String[] path = attribute.jsonPath;
		// A shorter attribute path can't start with jsonKeyPath. E.g. [a, b] is in [a] and in [a,
		// b], but [a] is not in [a, b].
		if (path.length < jsonKeyPath.size()) {
			return false;
		}
		int size = jsonKeyPath.size();
		for (int i = 0; i < size; i++) {
			if (!Intrinsics.areEqual(path[i], jsonKeyPath.get(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns whether the attribute's JSON path is exactly the given path
	 */
	private final boolean attributeMatchesPath(List<String> jsonKeyPath, AttributeTypeMetadata<?> attribute) {
		String[] path = attribute.jsonPath;
		// Lengths must be equal, so [a] and [a, b] never match each other in either direction.
		if (path.length != jsonKeyPath.size()) {
			return false;
		}
		int size = jsonKeyPath.size();
		for (int i = 0; i < size; i++) {
			if (!Intrinsics.areEqual(path[i], jsonKeyPath.get(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether or not any of the {@link #getSupportedAttributes()} is indexed
	 */
	public final boolean getHasTag() {
		// Only this type's own attributes count, not the parent's; the loop stops at the first
		// indexed one.
		for (AttributeTypeMetadata<?> attribute : getSupportedAttributes()) {
			if (attribute.indexed) {
				return true;
			}
		}
		return false;
	}

	public EntityTypeMetadata(EntityTypeMetadata parent, String name, String entityTypeUid, Class<? extends Entity> entityClass,
			Function1<? super String, ? extends Entity> constructor) {
		this.parent = parent;
		this.name = name;
		this.entityTypeUid = entityTypeUid;
		this.entityClass = entityClass;
		this.constructor = (Function1<String, Entity>) constructor;
		// The table and columns are built before the name is validated; an invalid name throws
		// below, so they are then discarded with the object.
		table = new SqlTable("__" + this.name);
		uidColumn = new DbColumn(table, "uid");
		tagColumn = new DbColumn(table, "tag");
		this.internalChildren = new HashSet<>(0);
		// This is a read-only view backed by internalChildren, so subtypes registered later show
		// up in it.
		children = Collections.unmodifiableSet(this.internalChildren);

		// Groups the attributes (parent ones included) by the first key of their JSON path
		final class AttributesByFirstJsonKeyInitializer extends Lambda<HashMap<String, List<AttributeTypeMetadata<?>>>> implements Function0<HashMap<String, List<AttributeTypeMetadata<?>>>> {
			@Override
			public HashMap<String, List<AttributeTypeMetadata<?>>> invoke() {
				HashMap<String, List<AttributeTypeMetadata<?>>> map = new HashMap<>();
				for (AttributeTypeMetadata<?> attribute : EntityTypeMetadata.this.getSupportedAttributesWithParent()) {
					// Every attribute must have a non-empty jsonPath, or building this map throws
					// ArrayIndexOutOfBoundsException on first use.
					String key = attribute.jsonPath[0];
					if (!map.containsKey(key)) {
						map.put(key, new ArrayList<>());
					}
					map.get(key).add(attribute);
				}
				return map;
			}

			public AttributesByFirstJsonKeyInitializer() {
				super(0);
			}
		}
		attributesByFirstJsonKey$delegate = kotlin.LazyKt.lazy(new AttributesByFirstJsonKeyInitializer());

		// Maps the attributes (parent ones included) by their remote name
		final class AttributesByRemoteNameInitializer extends Lambda<HashMap<String, AttributeTypeMetadata<?>>> implements Function0<HashMap<String, AttributeTypeMetadata<?>>> {
			@Override
			public HashMap<String, AttributeTypeMetadata<?>> invoke() {
				HashMap<String, AttributeTypeMetadata<?>> map = new HashMap<>();
				for (AttributeTypeMetadata<?> attribute : EntityTypeMetadata.this.getSupportedAttributesWithParent()) {
					// If two attributes share a remote name, the later one in iteration order
					// replaces the earlier.
					map.put(attribute.remoteName, attribute);
				}
				return map;
			}

			public AttributesByRemoteNameInitializer() {
				super(0);
			}
		}
		attributesByRemoteName$delegate = kotlin.LazyKt.lazy(new AttributesByRemoteNameInitializer());

		// This type followed by the sub trees of all its children
		final class EntityTypeSubTreeInitializer extends Lambda<List<? extends EntityTypeMetadata>> implements Function0<List<? extends EntityTypeMetadata>> {
			@Override
			public List<? extends EntityTypeMetadata> invoke() {
				// This type comes first, then each child's own cached subtree. Children registered
				// after the first call are missing from the cached result.
				List list = kotlin.collections.CollectionsKt.listOf(EntityTypeMetadata.this);
				Iterable<EntityTypeMetadata> children = EntityTypeMetadata.this.getChildren();
				ArrayList list1 = new ArrayList<>();
				for (EntityTypeMetadata child : children) {
					kotlin.collections.CollectionsKt.addAll(list1, child.getAllEntityTypeSubTree());
				}
				return kotlin.collections.CollectionsKt.plus(list, list1);
			}

			public EntityTypeSubTreeInitializer() {
				super(0);
			}
		}
		allEntityTypeSubTree$delegate = kotlin.LazyKt.lazy(new EntityTypeSubTreeInitializer());
		// Nothing is evaluated here. createSupportedAttributes is abstract, and calling it before
		// the subclass constructor ran would see uninitialized subclass fields.
		supportedAttributes$delegate = kotlin.LazyKt.lazy(new SupportedAttributesInitializer(0, this));
		supportedAttributesWithParent$delegate = kotlin.LazyKt.lazy(new SupportedAttributesInitializer(1, this));

		// The name becomes the table name __<name>, so it must be non-empty and contain neither
		// '`' nor '-'.
		if (this.name.length() == 0) {
			throw new IllegalArgumentException("name empty");
		}
		if (kotlin.text.StringsKt.contains(this.name, "`", false)) {
			throw new IllegalArgumentException("The name cannot contain '`'!");
		}
		if (kotlin.text.StringsKt.contains(this.name, "-", false)) {
			throw new IllegalArgumentException("The name cannot contain '-'!");
		}
		// 'Entity' would give __Entity, the name of BASE_ENTITY_TABLE.
		if (kotlin.text.StringsKt.equals(this.name, "Entity", true)) {
			throw new IllegalArgumentException("The name can't be 'Entity'");
		}
		if (!Entity.Companion.isValidUid(this.entityTypeUid)) {
			throw new IllegalArgumentException("entityTypeUid is not a valid UID");
		}
		// The type is registered in its parent only after all checks passed, so a rejected type
		// never appears among the parent's children.
		EntityTypeMetadata parentType = this.parent;
		if (parentType != null) {
			HashSet<EntityTypeMetadata> parentChildren = parentType.internalChildren;
			if (parentChildren != null) {
				parentChildren.add(this);
			}
		}
	}

	/**
	 * Convenience constructor for a top level {@link EntityTypeMetadata}
	 */
	public EntityTypeMetadata(String name, String entityTypeUid, Class<? extends Entity> entityClass,
			Function1<? super String, ? extends Entity> constructor) {
		this(null, name, entityTypeUid, entityClass, constructor);
	}

	private final List<AttributeTypeMetadata<?>> getAttributesByFirstJsonKey(String key) {
		return getAttributesByFirstJsonKey().get(key);
	}

	private final Map<String, List<AttributeTypeMetadata<?>>> getAttributesByFirstJsonKey() {
		return (Map<String, List<AttributeTypeMetadata<?>>>) attributesByFirstJsonKey$delegate.getValue();
	}

	private final Map<String, AttributeTypeMetadata<?>> getAttributesByRemoteName() {
		return (Map<String, AttributeTypeMetadata<?>>) attributesByRemoteName$delegate.getValue();
	}

	public abstract Set<AttributeTypeMetadata<?>> createSupportedAttributes();

	/**
	 * Returns whether this extends {@code other}, {@code null} is always extended
	 */
	public final boolean extends_(EntityTypeMetadata other) {
		// A type extends itself, since isExtendedBy starts its walk at other.
		return other == null || other.isExtendedBy(this);
	}

	/**
	 * Returns a {@link List} that contains {@code this} {@link EntityTypeMetadata} followed by all the types that extend it
	 */
	public final List<EntityTypeMetadata> getAllEntityTypeSubTree() {
		return (List<EntityTypeMetadata>) allEntityTypeSubTree$delegate.getValue();
	}

	/**
	 * Returns the {@link AttributeTypeMetadata} that has the given {@code remoteName} or {@code null} if none found
	 */
	public final AttributeTypeMetadata<?> getAttributeByRemoteName(String remoteName) {
		return getAttributesByRemoteName().get(remoteName);
	}

	/**
	 * Returns the {@link AttributeTypeMetadata} whose JSON path is exactly {@code jsonPath}, or {@code null} if none.
	 * Will not match parent paths or deeper paths, only the exact one.
	 */
	public final AttributeTypeMetadata<?> getAttributeForPath(List<String> jsonPath) {
		// An empty path matches nothing. The first key narrows the candidates before whole paths
		// are compared.
		if (jsonPath.isEmpty()) {
			return null;
		}
		int i = 0;
		List<AttributeTypeMetadata<?>> attributesByFirstJsonKey = getAttributesByFirstJsonKey(jsonPath.get(0));
		if (attributesByFirstJsonKey != null) {
			int size = attributesByFirstJsonKey.size();
			for (; i < size; i++) {
				AttributeTypeMetadata<?> attribute = attributesByFirstJsonKey.get(i);
				if (attributeMatchesPath(jsonPath, attribute)) {
					return attribute;
				}
			}
		}
		return null;
	}

	public final Set<EntityTypeMetadata> getChildren() {
		return children;
	}

	public final Function1<String, Entity> getConstructor() {
		return constructor;
	}

	public final Class<? extends Entity> getEntityClass() {
		return entityClass;
	}

	public final String getEntityTypeUid() {
		return entityTypeUid;
	}

	/**
	 * The highest attribute index of this type's attributes, else of the parent's, else -1
	 */
	public final int getMaxIndex() {
		// E.g. own indices 5, 6, 7 give 7. No own attributes but a parent whose maximum is 4 give
		// 4. No attributes anywhere give -1.
		Iterator<AttributeTypeMetadata<?>> iterator = getSupportedAttributes().iterator();
		AttributeTypeMetadata<?> maxAttribute = null;
		if (iterator.hasNext()) {
			maxAttribute = iterator.next();
			if (iterator.hasNext()) {
				int maxIndex = maxAttribute.getAttributeIndex();
				do {
					AttributeTypeMetadata<?> attribute = iterator.next();
					int index = attribute.getAttributeIndex();
					if (maxIndex < index) {
						maxAttribute = attribute;
						maxIndex = index;
					}
				} while (iterator.hasNext());
			}
		}
		// Falling back to the parent lets a subtype of an attribute-less type continue the
		// numbering after the nearest ancestor's indices.
		Integer result = null;
		if (maxAttribute != null) {
			result = maxAttribute.getAttributeIndex();
		} else if (parent != null) {
			result = parent.getMaxIndex();
		}
		return result != null ? result.intValue() : -1;
	}

	public final String getName() {
		return name;
	}

	public final EntityTypeMetadata getParent() {
		return parent;
	}

	/**
	 * A {@link Set} of all the {@link AttributeTypeMetadata} that apply to this {@link EntityTypeMetadata}
	 */
	public final Set<AttributeTypeMetadata<?>> getSupportedAttributes() {
		return (Set<AttributeTypeMetadata<?>>) supportedAttributes$delegate.getValue();
	}

	/**
	 * Returns the {@link #getSupportedAttributes()} if {@code includeParent} is {@code false}, otherwise
	 * {@link #getSupportedAttributesWithParent()}
	 */
	public final Set<AttributeTypeMetadata<?>> getSupportedAttributes(boolean includeParent) {
		return includeParent ? getSupportedAttributesWithParent() : getSupportedAttributes();
	}

	/**
	 * A {@link Set} of all the {@link AttributeTypeMetadata} that apply to this {@link EntityTypeMetadata}, also
	 * including the ones for the parent, recursively
	 */
	public final Set<AttributeTypeMetadata<?>> getSupportedAttributesWithParent() {
		return (Set<AttributeTypeMetadata<?>>) supportedAttributesWithParent$delegate.getValue();
	}

	public final SqlTable getTable() {
		return table;
	}

	public final DbColumn getTagColumn() {
		return tagColumn;
	}

	public final DbColumn getUidColumn() {
		return uidColumn;
	}

	/**
	 * Returns {@code true} if this {@link EntityTypeMetadata} contains attributes that have the given
	 * {@code jsonPath}, either exactly matching or a longer path.
	 *
	 * E.g. if {@code jsonPath} is {@code [obligations]}, then this will return {@code true} if these exist:
	 * - attribute with path {@code [obligations]}
	 * - attribute with path {@code [obligations, emails]}
	 * - attribute with path {@code [obligations, emails, 0]}
	 */
	public final boolean hasAttributesInPath(List<String> jsonPath) {
		// Without attributes nothing lies in any path, not even the empty one; otherwise an empty
		// path always matches.
		if (getSupportedAttributesWithParent().isEmpty()) {
			return false;
		}
		if (jsonPath.isEmpty()) {
			return true;
		}
		List<AttributeTypeMetadata<?>> attributesByFirstJsonKey = getAttributesByFirstJsonKey(jsonPath.get(0));
		if (attributesByFirstJsonKey != null) {
			int size = attributesByFirstJsonKey.size();
			for (int i = 0; i < size; i++) {
				if (attributeIsInPath(jsonPath, attributesByFirstJsonKey.get(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns whether or not this {@link EntityTypeMetadata} is being extended by {@code other}
	 */
	public final boolean isExtendedBy(EntityTypeMetadata other) {
		// This walks up from other through its parents. other itself counts, so every type is
		// extended by itself.
		for (; other != null; other = other.parent) {
			if (other == this) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return name;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {}
	}

}
