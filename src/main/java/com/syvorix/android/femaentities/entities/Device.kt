package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import com.syvorix.android.db.types.StringTypeAdapter
import com.syvorix.android.entity.EntityAttribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import common.entity.attribute.builders.getEntityInstance
import common.entity.attribute.builders.getEntityReferenceInstance
import common.entity.attribute.builders.nonNull

class Device(uid: String) : ReadOnlyEntity(uid, Companion) {

    val name: EntityAttribute<String> get() = attr(NAME)
    val codename: EntityAttribute<String> get() = attr(CODENAME)
    val image: EntityAttribute<Image?> get() = attr(IMAGE)
    val deviceType: EntityAttribute<DeviceType?> get() = attr(DEVICE_TYPE)

    companion object : EntityType2<Device>(Device::class, "c85486b2-5ee4-11e6-8500-L49QV3bhYUdZlyQ3qraFKiPl", ::Device) {

        val NAME = getBaseInstance("Name", nonNull(StringTypeAdapter), EntityConfig.SHORT, "name")
        val CODENAME = getBaseInstance("Codename", StringTypeAdapter, EntityConfig.DEFAULT, "codename")
        val IMAGE = getEntityReferenceInstance("Image", Image, EntityConfig.DEFAULT, "image")
        val DEVICE_TYPE = getEntityInstance("DeviceType", DeviceType, EntityConfig.DEFAULT, "device_type")

    }

}
