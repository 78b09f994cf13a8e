/*
 * Exposes a read-only client entity with a required string id and an optional name, each declared
 * in the companion and read through attr getters with no further logic.
 */
package com.syvorix.android.femaentities.entities

import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.core2.EntityConfig
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class FemaClient(uid: String) : ReadOnlyEntity(uid, FemaClient) {
    companion object : EntityType2<FemaClient>(FemaClient::class, "057145a1-48fd-11e6-8ab8-GQARV4g1uLpyD1G4SrpNFxtP", ::FemaClient) {
        val FEMA_CLIENT_ID = getBaseInstance("FemaClientId", StringType, EntityConfig.fiveDaysMillis, "ids/fema_client_id")
        /**
         * Uses EntityConfig.fifteenDaysMillis rather than the id's fiveDaysMillis.
         */
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name", nullable = true)
    }

    val femaClientId get() = attr(FEMA_CLIENT_ID)
    val name get() = attr(NAME)
}
