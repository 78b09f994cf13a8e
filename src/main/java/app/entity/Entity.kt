/*
 * Models a database-backed entity with a typed key, lazily created attribute holders, a load-state
 * machine and a map of attached objects. An EntityKey is resolved to an instance through the
 * current EntityPool, and the holders are created on first access in a slot array indexed by
 * attribute. The attribute array is also the lock for loading and holder creation. Dropping marks
 * entities in memory first, follows reference attributes to collect entities that point at them,
 * then queues one database transaction on the pool's write executor.
 */
package app.entity

import app.base2.BaseApplication
import app.db.types.NullableType
import app.entity.ActiveAttributeStack.STACK
import app.entity.Lock.lock
import app.entity.keymapper.EntityFilter

open class Entity internal constructor(
    key: EntityKey
){

    /**
     * Identifies an entity by its uid history. Equality and hashing use only the first uid, while
     * serialization uses the last one, so a key keeps its identity after addUid.
     */
    class EntityKey(
        val uids: List<String>,
        val entityType: EntityTypeMetadata?,
        val typeName: String
    ){
        /**
         * Every uid must be either a 48-character uid or a 36-character fake uid; an empty list
         * fails the first check.
         */
        init {
            check(uids.isNotEmpty())
            check(uids.all { isUidString(it) || isFakeUidString(it) })
        }

        fun <E: Entity> load(): E {
            return EntityPool.getCurrent().getOrCreateEntity(this)
        }

        fun latestUid(): String {
            return uids.last()
        }

        /** The entity of this key (load). */
        fun <E: Entity> getEntity(): E = load()

        /** The entity of this key (load). */
        fun <E: Entity> get(): E = load()

        fun serialize(): String{
            return "${latestUid()}:$typeName"
        }

        /**
         * For example, keys with uids [a] and [a, b] are equal and hash alike, even though their
         * serialized forms differ.
         */
        override fun equals(other: Any?): Boolean {
            return other is EntityKey && other.uids.first() == uids.first()
        }

        override fun hashCode(): Int {
            return uids.first().hashCode()
        }

        companion object {
            @JvmStatic
            fun parse(serialized: String): EntityKey {
                // The 48-character position is tested first, so "<48-char uid>:Type" splits at 48
                // and "<36-char uid>:Type" splits at 36. Any other layout throws.
                val separatorIndex =
                    when {
                        serialized.length > 48 && serialized[48] == ':' -> 48
                        serialized.length > 36 && serialized[36] == ':' -> 36
                        else -> throw IllegalArgumentException()
                    }

                val uid = serialized.substring(0, separatorIndex)
                val type = serialized.substring(separatorIndex + 1)
                // "uid:" with nothing after the colon is rejected, because a key needs a type
                // name.
                if (type.isEmpty()) {
                    throw IllegalArgumentException()
                }

                return create(uid, type)
            }

            /**
             * If the name is unknown to the current database, entityType is null and the resulting
             * entity is generic, holding no attributes.
             */
            internal fun create(uid: String, entityTypeMetadataName: String): EntityKey {
                return EntityKey(
                    uids = listOf(uid),
                    entityType = EntityPool.getCurrent().database.entitiesInfo.entityTypesByName[entityTypeMetadataName],
                    typeName = entityTypeMetadataName
                )
            }
        }
    }

    /**
     * Only addUid replaces the key, and the replacement keeps the same first uid.
     */
    var key: EntityKey = key
        private set

    /**
     * Published so the inline getAttached and getOrAttach can reach it. Every accessor
     * synchronizes on this map itself.
     */
    @PublishedApi
    @get:JvmName("getAttachedObjects")
    internal val attachedObjects: MutableMap<Any, Any> = androidx.collection.ArrayMap<Any, Any>()

    // The attribute array doubles as the lock for loading and holder creation
    private val synchronizer: Any
        get() = attributes
    var isDropped = false
        private set
    var savedLocally = false

    /**
     * Entities without type metadata have nothing to load, so they start LOADED and loadIfNeeded
     * never enqueues them.
     */
    var loadingState = if (hasEntityTypeMetadata()) LoadState.NOT_LOADED else LoadState.LOADED
        private set

    /**
     * One slot per attribute supported by the type or its parents, addressed by getAttributeIndex.
     * It is empty for generic entities.
     */
    private val attributes =
        arrayOfNulls<AttributeSet2<*>>(if (hasEntityTypeMetadata()) entityTypeMetadata.supportedAttributesWithParent.size else 0)

    val entityTypeMetadata: EntityTypeMetadata
        get() = key.entityType ?: error("Entity without entity type metadata")

    val entityTypeMetadataOrNull: EntityTypeMetadata?
        get() = key.entityType

    val entityTypeName: String
        get() = key.typeName

    internal constructor(uid: String, entityTypeMetadata: EntityTypeMetadata) : this(
        EntityKey(
            uids = listOf(uid),
            entityType = entityTypeMetadata,
            typeName = entityTypeMetadata.name
        )
    )

    /**
     * The cast only narrows the variance so the holder can be fetched. A tagged view comes from
     * getOrCreateAttribute, while the untagged overload uses asSingle.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E> attr(type: AttributeTypeMetadata<out E>, tag: String): TaggedAttribute<E> {
        return this@Entity.getAttribute(type as AttributeTypeMetadata<E>).getOrCreateAttribute(tag)
    }

    @Suppress("UNCHECKED_CAST")
    fun <E> attr(type: AttributeTypeMetadata<out E>): Attribute<E> {
        return this@Entity.getAttribute(type as AttributeTypeMetadata<E>).asSingle()
    }

    val latestUid: String
        get() = key.latestUid()

    /**
     * Goes through dropAll, so the entity's references are followed and the database removal is
     * queued like any batch drop.
     */
    fun drop(timestamp: Long = System.currentTimeMillis()) {
        dropAll(setOf(this), timestamp)
    }

    /**
     * Returns the number of holders currently flagged dirty. Empty slots count as not dirty.
     */
    fun freeMemory(): Int {
        return attributes.count { it?.isDirty ?: false }
    }

    @Suppress("UNCHECKED_CAST")
    fun <E> getAttribute(attributeTypeMetadata: AttributeTypeMetadata<E>): AttributeSet2<E> {
        return getAttributeHolder(attributeTypeMetadata)
    }

    /**
     * Tests only the length of the latest uid. After addUid appends a 48-character uid, the entity
     * stops being fake.
     */
    fun isFake() = latestUid.length == 36

    fun hasEntityTypeMetadata() = key.entityType != null

    fun isSubTypeOf(entityTypeMetadata: EntityTypeMetadata) =
        this.key.entityType?.let { entityTypeMetadata.isExtendedBy(it) } ?: false

    /**
     * For example, uids [a] become [a, b]. latestUid and serialize now give b, while equality
     * still uses a.
     */
    open fun addUid(uid: String) {
        val oldKey = key
        key = EntityKey(
            uids = oldKey.uids + uid,
            entityType = oldKey.entityType,
            typeName = oldKey.typeName
        )
    }

    inline fun <reified V> getAttached(key: Any): V? {
        synchronized(attachedObjects) {
            return attachedObjects[key] as V?
        }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified V : Any> getOrAttach(key: Any, valueCreator: () -> V): V {
        synchronized(attachedObjects) {
            return attachedObjects.getOrPut(key, valueCreator) as V
        }
    }

    @JvmName("getAttributeHolder\$library_release")
    internal fun <E> getAttributeHolder(attr: AttributeTypeMetadata<E>): AttributeSet2<E> {
        val idx = attr.getAttributeIndex()
        check(hasEntityTypeMetadata()) { "This entity is generic: can't obtain attributes" }
        var ret: AttributeSet2<E>? = null
        // An out-of-range index leaves ret null, which makes the check below fail with the
        // unsupported-attribute message.
        if (idx >= 0 && idx < attributes.size) {
            @Suppress("UNCHECKED_CAST")
            ret = attributes[idx] as AttributeSet2<E>?
            if (ret == null) {
                check(entityTypeMetadata.supportedAttributesWithParent.contains(attr)) {
                    "The attribute ${attr.name} isn't supported by the entity type ${entityTypeMetadata.name}"
                }
                ret =
                    if (attr.indexed) AttributeList(this, attr)
                    else SingleAttribute(this, attr)
                // Another thread may have stored a holder meanwhile: keep that one
                synchronized(synchronizer) {
                    val existing = attributes[idx]
                    if (existing == null) {
                        attributes[idx] = ret
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        ret = existing as AttributeSet2<E>
                    }
                }
            }
        }

        // Also rejects a slot filled for a different attribute type that has the same index.
        check(ret?.attributeType === attr) {
            "The attribute ${attr.name} isn't supported by the entity type ${entityTypeMetadata.name}"
        }

        return ret!!
    }

    @JvmName("optAttributeHolder\$library_release")
    internal fun <E> optAttributeHolder(attr: AttributeTypeMetadata<E>): AttributeSet2<E>? {
        val idx = attr.getAttributeIndex()
        check(hasEntityTypeMetadata()) { "This entity is generic: can't obtain attributes" }

        if (idx >= 0 && idx < attributes.size) {
            @Suppress("UNCHECKED_CAST")
            return attributes[idx] as AttributeSet2<E>?
        }

        throw IllegalStateException("The attribute ${attr.name} isn't supported by the entity type ${entityTypeMetadata.name}")
    }

    /**
     * Resolves the key again through the current EntityPool instead of returning this.
     */
    fun <E: Entity> refresh(): E {
        return EntityPool.getCurrent()
            .getOrCreateEntity(key)
    }

    fun setIsUsed() {
        EntityPool.getCurrent()
            .garbageCollector
            .registerKnown(this)
    }

    /**
     * Holds the load lock so that it cannot interleave with setLoaded or loadIfNeeded. Types that
     * are not standalone only clear, for the given host and tag, the holders that already exist.
     */
    fun setLoadedForTable(
        host: EntityTypeMetadata,
        tag: String
    ) {
        synchronized(synchronizer) {
            if (loadingState === LoadState.LOADED) {
                return
            }

            // A standalone type without indexed attributes is marked loaded as a whole
            if (entityTypeMetadata.parent == null
                && entityTypeMetadata.children.isEmpty()
                && entityTypeMetadata.supportedAttributes.all { attribute -> !attribute.indexed }
            ) {
                setLoaded()
            } else {
                attributes.forEach { attribute ->
                    if (attribute != null) {
                        attribute.clearForHost(host, tag)
                    }
                }
            }
        }
    }

    override fun toString() = "$latestUid (${key.typeName})"

    companion object {
        @JvmStatic
        fun isFakeUidString(uid: String?): Boolean {
            if (uid == null || uid.length != 36) {
                return false
            }
            // Dashes at the UUID separator positions, lowercase hex digits elsewhere
            uid.forEachIndexed { index, char ->
                if (index == 8 || index == 13 || index == 18 || index == 23) {
                    if (char != '-') {
                        return false
                    }
                } else if (char !in 'a'..'f' && char !in '0'..'9') {
                    return false
                }
            }
            return true
        }

        /** The name the callers use for isUidString. */
        @JvmStatic
        fun isValidUid(uid: String?): Boolean = isUidString(uid)

        /** The same check as isValidUid. */
        @JvmStatic
        fun isValidId(uid: String?): Boolean = isUidString(uid)

        /** The key of a serialized entity key ("uid:TypeName", see EntityKey.serialize). */
        @JvmStatic
        fun parseKey(serialized: String): EntityKey = EntityKey.parse(serialized)

        /** The same as parseKey. */
        @JvmStatic
        fun parse(serialized: String): EntityKey = EntityKey.parse(serialized)

        /** Drops the entities at the given time (dropAll). */
        @JvmStatic
        fun removeEntities(entities: Set<Entity>, timestamp: Long) = dropAll(entities, timestamp)

        @JvmStatic
        fun isUidString(uid: String?): Boolean {
            return uid != null
                && uid.length == 48
                && uid.all {
                    it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' || it == '-'
                }
        }

        /**
         * Only the outermost call on a thread installs the STACK list. Nested drops add to the
         * same list, and the outer call clears STACK before notifying each collected node. This
         * also happens when collection throws.
         */
        internal fun dropAll(
            toDrop: Set<Entity>,
            timestamp: Long
        ) {
            val isOuter = STACK.get() == null
            if (isOuter) {
                STACK.set(ArrayList())
            }
            val allToDrop = try {
                collectDrops(toDrop, timestamp)
            } finally {
                if (isOuter) {
                    STACK
                        .get()!!
                        .also { STACK.set(null) }
                        .forEach(ValueNode<*>::notifyListeners)
                }
            }

            // The database write is queued only when at least one entity was newly marked.
            // Repeated drops of the same entities queue nothing.
            if (allToDrop.isNotEmpty()) {
                EntityPool.getCurrent().writeExecutor.execute(DropRunnable(allToDrop, timestamp))
            }
        }

        private fun collectDrops(
            toDrop: Set<Entity>,
            timestamp: Long
        ): Set<Entity> {
            // prepareDrop succeeds once per entity, so entities that were already dropped are
            // skipped. That is also what ends the recursion below.
            val allToDrop = HashSet<Entity>()
            toDrop.forEach {
                if (it.prepareDrop(timestamp)) {
                    allToDrop += it
                }
            }

            val entityPool = EntityPool.getCurrent()

            allToDrop.addAll(
                if (allToDrop.isEmpty())
                    emptySet<Entity>()
                else {

                    val indirectEntities = HashSet<Entity>()

                    // Only reference attributes whose value type, after unwrapping NullableType,
                    // is an EntityFilter are followed. Newly dropped entities of a matching type
                    // are passed in chunks of 999, together with indirectEntities and allToDrop,
                    // to EntityTagChunkLoader.
                    entityPool.database.entitiesInfo.entityTypes.forEach { entityType ->
                        entityType.supportedAttributes.forEach { attribute ->
                            val entityValueTypeAttribute = when (val key = attribute.typeManager.let { if (it is NullableType<*>) it.delegate else it }) {
                                is EntityFilter<*> -> key as EntityFilter<*>
                                else -> null
                            }
                            if (attribute is ReferenceAttributeMetadata<*> && entityValueTypeAttribute != null) {
                                allToDrop
                                    .filter { entityValueTypeAttribute.matchesEntityType(it.entityTypeMetadataOrNull) }
                                    .chunked(999, EntityTagChunkLoader(
                                        entityPool,
                                        attribute,
                                        indirectEntities,
                                        timestamp,
                                        allToDrop
                                    ))
                            }
                        }
                    }
                    // Whatever the loader placed in indirectEntities is dropped in turn, and the
                    // result is merged into this level's set.
                    collectDrops(indirectEntities, timestamp)
                })

            return allToDrop
        }

        /**
         * Removes every entity by latest uid and type name in a single transaction, on the write
         * executor.
         */
        private class DropRunnable(
            private val entities: Set<Entity>,
            private val timestamp: Long
        ) : Runnable {

            override fun run() {
                val db = EntityPool.getCurrent()
                    .database
                    .writableDatabase

                // The shared lock serializes this transaction with other holders of the same lock.
                synchronized(lock) {
                    db.beginTransaction()
                    try {
                        entities.forEach {
                            EntityPool.getCurrent().database.removeEntity(
                                db,
                                it.latestUid,
                                it.entityTypeName,
                                timestamp
                            )
                        }
                        // If any removal throws, this line is skipped and endTransaction rolls the
                        // whole batch back.
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                }
            }
        }
    }

    /**
     * Marks the entity dropped and stamps each existing holder with the drop time. It returns
     * false on every call after the first.
     */
    internal fun prepareDrop(timestamp: Long): Boolean {
        if (isDropped) {
            return false
        }
        isDropped = true
        attributes.forEach { it?.setSavedAt(timestamp) }
        return true
    }

    fun removeAttached(key: Any) {
        synchronized(attachedObjects) {
            attachedObjects.remove(key)
        }
    }

    /**
     * Allowed only for fake entities. For any other entity it throws IllegalStateException before
     * touching the holders.
     */
    fun localReset(timestamp: Long) {
        if (!isFake()) {
            throw IllegalStateException()
        }
        attributes.forEach {
            it?.setUpdatedAt(timestamp)
        }
    }

    fun attach(key: Any, value: Any) {
        synchronized(attachedObjects) {
            attachedObjects[key] = value
        }
    }

    /**
     * Stamps only holders that already exist. Slots that were never created are left empty.
     */
    @JvmName("onLocaleChanged\$library_release")
    internal fun onLocaleChanged(timestamp: Long){
        attributes.forEach { it?.setLoadedAt(timestamp)}
    }

    /**
     * The first transition to LOADED clears each existing holder. Later calls change nothing.
     */
    fun setLoaded() {
        synchronized(synchronizer) {
            if (loadingState !== LoadState.LOADED) {
                loadingState = LoadState.LOADED
                attributes.forEach { it?.clear() }
            }
        }
    }

    /**
     * Double-checked: the unlocked test avoids taking the lock once loading has started. Moving to
     * LOADING under the lock guarantees that the entity is enqueued at most once, after the pool
     * has finished initializing.
     */
    fun loadIfNeeded() {
        if (loadingState === LoadState.NOT_LOADED) {
            synchronized(synchronizer) {
                if (loadingState === LoadState.NOT_LOADED) {
                    loadingState = LoadState.LOADING
                    val entityPool = EntityPool.getCurrent()
                    entityPool.awaitInit()
                    entityPool.entityStore
                        .enqueue(this)
                }
            }
        }
    }
}
