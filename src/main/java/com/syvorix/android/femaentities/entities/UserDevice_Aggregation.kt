/*
 * Declares a per-user device aggregation that links a User to a UserDevice, holds a name and a
 * last-used instant, and exposes the set of client entries that point back to it. Every accessor
 * passes the user's tag to attr, so the same uid read for two users goes through two different
 * tags.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.InstantType
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class UserDevice_Aggregation(uid: String) : ReadOnlyEntity(uid, Companion) {
    companion object : EntityType2<UserDevice_Aggregation>(UserDevice_Aggregation::class, "b11154ca-435c-11e6-8ab8-0AeczuO8JyliBcLkYKoxAnLC", ::UserDevice_Aggregation) {
        val USER = entityAttribute("User", User, EntityConfig.fifteenDaysMillis, "user", indexed = true)
        val USER_DEVICE = entityAttribute("UserDevice", UserDevice, EntityConfig.fifteenDaysMillis, "user_device", indexed = true)
        val LAST_USED = getBaseInstance("LastUsed", InstantType, EntityConfig.twoDaysMillis, "last_used", indexed = true)
        val NAME = getBaseInstance("Name", StringType, EntityConfig.twoDaysMillis, "name", indexed = true)
        /**
         * Unlike the other attributes here, this one is not marked indexed. It is declared through
         * the client type's USER_DEVICE_AGGREGATION attribute and takes the client type as its
         * element type.
         */
        val USER_DEVICE_CLIENTS = aggregationSetAttribute<UserDeviceClient_Aggregation>("Clients", UserDeviceClient_Aggregation.USER_DEVICE_AGGREGATION, EntityConfig.twoDaysMillis, "user_device_clients")
    }

    fun user(user: User) = attr(USER, user.tag)
    fun userDevice(user: User) = attr(USER_DEVICE, user.tag)
    fun name(user: User) = attr(NAME, user.tag)
    fun lastUsed(user: User) = attr(LAST_USED, user.tag)
    fun userDeviceClients(user: User) = attr(USER_DEVICE_CLIENTS, user.tag)
}
