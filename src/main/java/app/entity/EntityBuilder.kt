/*
 * Accumulates the uid, type name and attribute values of an entity as they arrive, then turns them
 * into a pooled entity on demand. Each setter accepts a value once and rejects a conflicting
 * second value. create loads the entity from the current pool, copies each collected value into
 * its per-tag attribute and caches the result, so later calls return the same instance. Equality,
 * hashing and text output all depend on the uid, which must be set before any of them is used.
 */
package app.entity

import app.set.LockableSet
import java.util.HashSet

class EntityBuilder<RealT : Entity> : ValueFactory<RealT> {
    constructor()

    @JvmField var uid: String? = null
    @JvmField var entityTypeName: String? = null
    @JvmField var entityType: EntityTypeMetadata? = null
    @JvmField var attributeInfos: LockableSet<AttributeValue<*>>? = null
    private var entity: RealT? = null

    /**
     * Setting the same name twice is allowed, but a different name throws. The name is kept even
     * when the registry has no such type; in that case entityType becomes null.
     */
    fun setEntityTypeName(entityTypeName: String) {
        val current = this.entityTypeName
        if (current != null && current != entityTypeName) {
            throw IllegalArgumentException()
        }
        this.entityTypeName = entityTypeName

        this.entityType = try {
            EntityPool.getCurrent().database.entitiesInfo.entityTypesByName[entityTypeName]
                ?: throw EntityTypeRegistry.EntityTypeNotFoundException(entityTypeName)
        } catch (e: EntityTypeRegistry.EntityTypeNotFoundException) {
            null
        }
    }

    /**
     * Requires uid and entityTypeName to be set, otherwise the !! checks throw
     * NullPointerException. The tag and deserialized flag matter only on the first call; later
     * calls return the cached entity unchanged.
     */
    override fun create(tag: String, deserialized: Boolean): RealT {
        if (this.entity != null) { // Already built
            return this.entity!!
        }

        val pool = EntityPool.getCurrent()
        val entityTypeName = this.entityTypeName

        this.entity = pool.loadEntity<Entity>(getUid(), entityTypeName!!) as RealT

        val attributeInfos = this.attributeInfos
        if (attributeInfos != null) {
            for (i in 0 until attributeInfos.size) {
                val attributeInfo = this.attributeInfos!!.getAt(i)
                (this.entity!!.getAttribute(attributeInfo.attribute as AttributeTypeMetadata<Any?>).getAttribute(tag) as Attribute<Any?>).also {
                    // An authorized value replaces the attribute's value and timestamp. An
                    // unauthorized one only refreshes the timestamp, and only while the attribute
                    // still holds a FakeValueLoader.
                    if (attributeInfo.authorized) {
                        it.setValue3(attributeInfo.resolve(tag, deserialized), attributeInfo.timestamp, deserialized)
                    } else if (it.getValue2() is FakeValueLoader) {
                        it.setTimestamp(attributeInfo.timestamp)
                    }
                }
            }
        }

        return this.entity!!
    }

    /**
     * The first time a uid is added to alreadyDisplayedUids, its values are appended; any later
     * occurrence prints just 'uid (type)'. Because the set is passed on to each value's appendTo,
     * an entity reached again through its own values is not expanded a second time.
     */
    fun describe(alreadyDisplayedUids: MutableSet<String>): String {
        return buildString {
            append(getUid())
            append(" (")
            append(this@EntityBuilder.entityTypeName!!)
            append(")")

            if (alreadyDisplayedUids.add(uid!!)) {
                append(": ")
                val attributeInfos = this@EntityBuilder.attributeInfos
                if (attributeInfos != null) {
                    for (i in 0 until attributeInfos.size) {
                        this@EntityBuilder.attributeInfos!!.getAt(i).appendTo(this, alreadyDisplayedUids)
                    }
                }
            }
        }
    }

    /**
     * Creates the set on the first call, so attributeInfos stays null for a builder that never
     * receives a value.
     */
    fun addAttributeInfo(attributeInfo: AttributeValue<*>) {
        this.attributeInfos?.add(attributeInfo) ?: run {
            this.attributeInfos = LockableSet<AttributeValue<*>>()
            this.attributeInfos!!.add(attributeInfo)
        }
    }

    fun getUid() = uid!!

    fun setUid(uid: String) {
        val current = this.uid
        if (current != null && current != uid) {
            throw IllegalArgumentException()
        }
        this.uid = uid
    }

    /**
     * Two builders are equal when their uids match, whatever their type names or values. Calling
     * this or hashCode before setUid throws.
     */
    override fun equals(other: Any?) = other is EntityBuilder<*> && getUid() == other.getUid()

    override fun hashCode() = getUid().hashCode()

    override fun toString() = describe(HashSet())
}
