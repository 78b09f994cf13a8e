/*
 * Holds named groups of fake UIDs, each fake UID paired with an extra value, and converts them to
 * and from JSON. FakeUidsInfo maps group names to FakeUidGroupInfo objects, and each group indexes
 * the same FakeUidInfo entries twice, by fake UID and by extra, so the fake UID given for an extra
 * can be looked up. A group must be added with addGroup before fake UIDs go into it, because
 * getGroup and addFakeUid reject unknown names.
 */
package app.sync

import app.util.CommonHelpers
import app.entity.Entity
import app.json.JsonArray
import app.json.JsonException
import app.json.JsonObject

class FakeUidsInfo {
    
    companion object {
        @JvmStatic
        fun fromJson(jsonValue: JsonObject<JsonArray<JsonObject<*>>>): FakeUidsInfo {
            val fakeUidsInfo = FakeUidsInfo()
            // Each key of the JSON object becomes a group name, and each element of its array must
            // hold "fake_uid" and may hold "extra".
            for (groupName in jsonValue.keys) {
                // addGroup throws on a name already present, so it is only called for new names.
                if (!fakeUidsInfo.groups.containsKey(groupName)) {
                    fakeUidsInfo.addGroup(groupName)
                }
                val group = fakeUidsInfo.getGroup<Any?>(groupName)
                // A key whose value is null throws JsonException instead of yielding an empty
                // group.
                val array = jsonValue[groupName] ?: throw JsonException("The item at key \"$groupName\" is null")

                for (v in array) {
                    group.addFakeUid(
                            uid = v.getString("fake_uid"),
                            extra = v["extra"]
                    )
                }
            }
            return fakeUidsInfo
        }
    }
    
    @JvmField val groups = hashMapOf<String, FakeUidGroupInfo<*>>()
    
    constructor()
    
    /** Starts with one empty group of the given name. */
    constructor(groupName: String) {
        addGroup(groupName)
    }
    
    fun addGroup(name: String): FakeUidsInfo {
        require(name.isNotEmpty()) { "name.isEmpty" }
        // Names that Entity accepts as a UID or fake UID string are refused.
        require(!Entity.isUidString(name) && !Entity.isFakeUidString(name)) {
            "The name of a group cannot be something that can be interpreted as an Entity ID; '$name' given"
        }
        require(!groups.containsKey(name)) {
            "Group '$name' already added"
        }
        groups[name] = FakeUidGroupInfo<Any>(name)
        return this
    }
    
    fun addFakeUid(groupName: String, fakeUid: String, extra: Any?): FakeUidsInfo {
        getGroup<Any?>(groupName).addFakeUid(fakeUid, extra)
        return this
    }
    
    /** Same as addFakeUid. */
    fun add(groupName: String, fakeUid: String, extra: Any?): FakeUidsInfo = addFakeUid(groupName, fakeUid, extra)
    
    /** Same as getGroup. */
    fun <E> get(name: String): FakeUidGroupInfo<E> = getGroup(name)
    
    @Suppress("UNCHECKED_CAST")
    fun <E> getGroup(name: String): FakeUidGroupInfo<E> {
        require(groups.containsKey(name)) {
            "Group with name '$name' doesn't exists"
        }
        return groups[name] as FakeUidGroupInfo<E>
    }
    
    /**
     * Writes the shape fromJson reads: each group's groupName, which addGroup set equal to its map
     * key, maps to an array of objects with "fake_uid" and "extra".
     */
    fun toJson(): JsonObject<*> = JsonObject(groups.mapKeys { it.value.groupName }.mapValues { group -> JsonArray(group.value.fakeUids.values.map { JsonObject.fromMap(mapOf("fake_uid" to it.fakeUid, "extra" to it.extra)) }) })
    
    class FakeUidInfo<E>(val fakeUid: String, @JvmField var extra: E) {
        override fun equals(other: Any?): Boolean {
            return this === other || (other is FakeUidInfo<*> && fakeUid == other.fakeUid && extra == other.extra)
        }
        
        override fun hashCode(): Int {
            var result = fakeUid.hashCode()
            // A null extra contributes 0 here, through Kotlin's hashCode on a nullable receiver.
            result = 31 * result + extra.hashCode()
            return result
        }
        
        override fun toString(): String {
            return "FakeUidInfo(fakeUid=$fakeUid, extra=$extra)"
        }
    }
    
    class FakeUidGroupInfo<E> internal constructor(@JvmField val groupName: String) {
        /**
         * fakeUids and extras hold the same FakeUidInfo objects, and addFakeUid writes both, so
         * getFakeUids and getFakeUid agree.
         */
        internal val fakeUids: HashMap<String, FakeUidInfo<E>> = hashMapOf()
        
        /** The same map as fakeUids, for Java callers. */
        @JvmField val infoByUid: HashMap<String, FakeUidInfo<E>> = fakeUids
        
        private val extras: HashMap<E, FakeUidInfo<E>> = hashMapOf()
        
        /** The same map as extras, for Java callers that rewrite an extra. */
        @JvmField val infoByExtra: HashMap<E, FakeUidInfo<E>> = extras
        
        fun getFakeUids(): Set<String> = fakeUids.values.mapTo(HashSet(fakeUids.size)) { it.fakeUid }
        
        internal fun addFakeUid(uid: String, extra: E) {
            require(uid.isNotEmpty()) { "uid.isEmpty" }
            require(!fakeUids.containsKey(uid)) {
                "The fake Uid $uid has already been added"
            }
            // Extras are unique within a group, null included, so a second entry with a null extra
            // is refused.
            require(!extras.containsKey(extra)) {
                "Duplicate extra '$extra' in group '$groupName'"
            }
            val info = FakeUidInfo(uid, extra)
            extras[extra] = info
            fakeUids[uid] = info
        }
        
        fun getFakeUid(extra: E): String {
            require(extras.containsKey(extra)) {
                "Unknown fake UID with extra $extra in group $groupName"
            }
            // The require above guarantees the key is present, so the lookup is not null.
            return extras[extra]!!.fakeUid
        }
    }
    
}
