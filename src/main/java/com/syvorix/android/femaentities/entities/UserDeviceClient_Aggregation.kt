/*
 * Declares the client entry of a user device aggregation. Its companion registers four indexed
 * attributes, and each accessor reads one of them through attr scoped by the given user's tag, so
 * a value is read per user rather than once for the uid.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class UserDeviceClient_Aggregation(uid: String) : ReadOnlyEntity(uid, Companion) {
    companion object : EntityType2<UserDeviceClient_Aggregation>(UserDeviceClient_Aggregation::class, "32a55c29-48fd-11e6-8ab8-gOiFyuWggDqSaP8IuSSh0kba", ::UserDeviceClient_Aggregation) {
        /**
         * UserDevice_Aggregation declares its USER_DEVICE_CLIENTS set through this attribute, so
         * renaming or removing it affects that set as well.
         */
        val USER_DEVICE_AGGREGATION = entityAttribute("UserDeviceAggregation", UserDevice_Aggregation, EntityConfig.sixtyDaysMillis, "user_device_aggregation", indexed = true)
        val FEMA_CLIENT = entityAttribute("FemaClient", FemaClient, EntityConfig.sixtyDaysMillis, "fema_client", indexed = true)
        val PUSH_TYPE = entityAttribute("PushType", PushType, EntityConfig.twoDaysMillis, "push_type", indexed = true)
        val FEMA_CLIENT_VERSION = getBaseInstance("ClientVersion", LongTypeAdapter, EntityConfig.twoDaysMillis, "fema_client_version", indexed = true)
    }

    fun userDeviceAggregation(user: User) = attr(USER_DEVICE_AGGREGATION, user.tag)
    fun femaClient(user: User) = attr(FEMA_CLIENT, user.tag)
    fun pushType(user: User) = attr(PUSH_TYPE, user.tag)
    fun femaClientVersion(user: User) = attr(FEMA_CLIENT_VERSION, user.tag)
}
