/*
 * Represents the read-only default list type entity, whose only attribute is an identifier string.
 * It also lists the known default list types as constants. Each StaticDefaultListType pairs an
 * identifier with an entity uid and resolves to its entity through the companion's getInstance.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.data.async.map

class DefaultListType(uid: String) : ReadOnlyEntity(uid, DefaultListType) {
    val femaDefaultListTypeId get() = attr(FEMA_DEFAULT_LIST_TYPE_ID)

    /**
     * Adding a constant also adds its entity to toEntities, which walks values() in declaration
     * order.
     */
    enum class StaticDefaultListType( val femaDefaultListTypeId: String,  val uid: String) {
        FOLLOWING("following", "4eb7bda2-4433-11ea-8273-M31psm5wJao85sz9cTNIDy6P"),
        ARCHIVE("archive", "56ef7bcc-4433-11ea-8273-iU6wC0G9qY7lI3FrQLLVL49O"),
        TO_COLLECT("to_collect", "a9776ab0-4c54-11e8-be93-lkHysLvQCZ7gsDIeE2MWN9Rb"),
        TO_CONSUME("to_consume", "a708f32b-4c54-11e8-be93-UEUcTK243t7oY7oYA1RxLe6N"),
        FAVORITES("favorites", "dc0a68fd-4eaa-11e8-be93-7772f4Dhf5HytLvSIxmql4vH")
        ;

        // This is a getter, so getInstance runs on each read rather than once per constant.
        val entity get() = getInstance(uid)

        companion object {
            fun toEntities() = values().map { it.entity }
        }
    }

    companion object : EntityType2<DefaultListType>(DefaultListType::class, "4cfbe587-4c54-11e8-be93-evTPWCIjcjfyhQty3DimcYm5", { DefaultListType(it) }) {
        // Unlike the attributes of the other entities here, this identifier uses noDelayMillis.
        val FEMA_DEFAULT_LIST_TYPE_ID = getBaseInstance("femaDefaultListTypeId", StringType, EntityConfig.noDelayMillis, "ids/fema_default_list_type_id")
    }
}
