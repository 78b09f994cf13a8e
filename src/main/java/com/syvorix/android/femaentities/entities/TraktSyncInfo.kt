/*
 * Declares a subtype of ExternalAccountSyncInfo that holds a sync status and a last sync instant.
 * Both values are read per user: the user's tag is passed to attr together with the attribute.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.EnumType
import app.db.types.InstantType
import app.entity.EntityType2
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class TraktSyncInfo(uid: String): ExternalAccountSyncInfo(uid, TraktSyncInfo) {
    companion object: EntityType2<TraktSyncInfo>(ExternalAccountSyncInfo.Companion, TraktSyncInfo::class, "8be398d2-b726-11e8-86c3-zbtXqQTv2H6XEMzeAglcfJOr", ::TraktSyncInfo) {
        val STATUS = getBaseInstance("Status", EnumType(Status::class.java), EntityConfig.twoDaysMillis, "status", indexed = true)
        /**
         * Both attributes are indexed. Only LAST_SYNC is wrapped with nullable, so it may hold no
         * value.
         */
        val LAST_SYNC = getBaseInstance("LastSync", InstantType.nullable(), EntityConfig.twoDaysMillis, "last_sync", indexed = true)
    }

    enum class Status {
        SYNCING, SYNCED, ERROR, ENQUEUED
    }

    /**
     * The value is looked up under the given user's tag, not for the entity alone.
     */
    fun status(user: User) = attr(STATUS, user.tag)
    fun lastSync(user: User) = attr(LAST_SYNC, user.tag)


}
