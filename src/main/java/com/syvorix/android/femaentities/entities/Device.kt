/*
 * Describes a read-only device entity whose four properties each fetch an attribute through attr
 * using one of the companion's definitions. The definitions are built once in the companion and
 * shared by all Device instances. Name and codename hold strings, while image and device type
 * point to other entity types. Each definition gets an EntityConfig period and a key string such
 * as "name".
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType as StringTypeAdapter
import app.entity.Attribute as EntityAttribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityReferenceInstance
import kotlin.requireNotNull as nonNull

class Device(uid: String) : ReadOnlyEntity(uid, Companion) {

    val name: EntityAttribute<String> get() = attr(NAME)
    val codename: EntityAttribute<String> get() = attr(CODENAME)
    val image: EntityAttribute<Image?> get() = attr(IMAGE)
    val deviceType: EntityAttribute<DeviceType?> get() = attr(DEVICE_TYPE)

    /**
     * The companion is the entity type handed to the superclass, and its ::Device reference lets
     * it build an instance from a uid.
     */
    companion object : EntityType2<Device>(Device::class, "c85486b2-5ee4-11e6-8500-L49QV3bhYUdZlyQ3qraFKiPl", ::Device) {

        // Only Name routes the adapter through requireNotNull, which returns it unchanged when it
        // is not null; its property type is a non-null String.
        val NAME = getBaseInstance("Name", nonNull(StringTypeAdapter), EntityConfig.twoDaysMillis, "name")
        val CODENAME = getBaseInstance("Codename", StringTypeAdapter, EntityConfig.fiveDaysMillis, "codename")
        // Image and DeviceType are both made by entityAttribute, imported under two aliases.
        val IMAGE = getEntityReferenceInstance("Image", Image, EntityConfig.fiveDaysMillis, "image")
        val DEVICE_TYPE = getEntityInstance("DeviceType", DeviceType, EntityConfig.fiveDaysMillis, "device_type")

    }

}
