/*
 * Declares a device entity type whose companion registers three attributes, each with a name, a
 * value or target type, an EntityConfig duration and a key string. Its properties read these
 * attributes through attr with no user tag, unlike the per-user aggregation types alongside it.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

/**
 * Passing the bare class name UserDevice here refers to its companion object, the same object the
 * other types pass as Companion.
 */
class UserDevice(uid: String) : ReadOnlyEntity(uid, UserDevice) {
    companion object : EntityType2<UserDevice>(UserDevice::class, "3183dcce-435b-11e6-8ab8-hLS885t0F1EteQySCUefBnEd", ::UserDevice) {
        val DEVICE_ID = getBaseInstance("DeviceId", StringType, EntityConfig.sixtyDaysMillis, "ids/device_id")
        val OPERATIVE_SYSTEM = entityAttribute("OperativeSystem", OperativeSystem, EntityConfig.fifteenDaysMillis, "operative_system")
        val DEVICE = entityAttribute("Device", Device, EntityConfig.sixtyDaysMillis, "device")
    }

    val operativeSystem: Attribute<OperativeSystem> get() = attr(OPERATIVE_SYSTEM)
    val device: Attribute<Device> get() = attr(DEVICE)
    val deviceId: Attribute<String> get() = attr(DEVICE_ID)
}
