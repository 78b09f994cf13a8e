/*
 * Read-only privacy-level entity: the companion registers it with a fixed uid and constructor and
 * declares an external privacy id and a nullable name, each read per instance through attr.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class PrivacyLevel(uid: String) : ReadOnlyEntity(uid, PrivacyLevel) {

        companion object : EntityType<PrivacyLevel>(PrivacyLevel::class, "eaff9008-436f-11e6-8ab8-XbISEfTEYvmxKcxkh49L8TnP", ::PrivacyLevel){

        val FEMA_PRIVACY_ID = getBaseInstance("FemaPrivacyId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_privacy_id")

        /**
         * The nullable adapter lets a level have no name.
         */
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name")

    }

    val femaPrivacyId: Attribute<String> get()= attr(FEMA_PRIVACY_ID)


    val name: Attribute<String> get()= attr(NAME)

}
