/*
 * Declares a read-only push type entity with a single attribute, a required FEMA push type id
 * string.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class PushType(uid: String) : ReadOnlyEntity(uid, PushType) {
    
    /**
     * The getter is named pushType but reads FEMA_PUSH_TYPE_ID, resolved again on every access.
     */
    val pushType: Attribute<String> get() = attr(FEMA_PUSH_TYPE_ID)

    companion object : EntityType2<PushType>(PushType::class, "0bc1ec96-4846-11e6-8ab8-O55yVPNT5plANFugWOH021pw", ::PushType) {
        val FEMA_PUSH_TYPE_ID = getBaseInstance("FemaPushTypeId", StringType, EntityConfig.noDelayMillis, "ids/fema_push_type_id")
    }
}
