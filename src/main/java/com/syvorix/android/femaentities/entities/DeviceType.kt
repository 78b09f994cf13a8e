/*
 * Describes a read-only device type with an identifier string and an icon, both read through attr
 * from companion definitions. It also acts as a LogoProvider, so code that asks any provider for a
 * logo gets this icon.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.LogoProvider
import app.db.types.StringType as StringTypeAdapter
import app.entity.Attribute as EntityAttribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.data.async.Observable as ReadableAsyncObservable
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance

class DeviceType(uid: String) : ReadOnlyEntity(uid, Companion), LogoProvider {

    val femaDeviceTypeId: EntityAttribute<String?> get() = attr(FEMA_DEVICE_TYPE_ID)
    val icon: EntityAttribute<Image?> get() = attr(ICON)

    // The device type's icon serves as its logo
    override fun getLogo(user: User): ReadableAsyncObservable<Image?> = icon

    companion object : EntityType2<DeviceType>(DeviceType::class, "8a6c8af2-96cc-11e6-b06d-POZWkzZkogpw4LKVK1vQBVpT", ::DeviceType) {

        /**
         * The identifier uses the longer sixtyDaysMillis period and the nested key
         * "ids/fema_device_type_id", while the icon uses fiveDaysMillis.
         */
        val FEMA_DEVICE_TYPE_ID = getBaseInstance("FemaDeviceTypeId", StringTypeAdapter, EntityConfig.sixtyDaysMillis, "ids/fema_device_type_id")

        val ICON = getEntityInstance("Icon", Image, EntityConfig.fiveDaysMillis, "icon")

    }
}
