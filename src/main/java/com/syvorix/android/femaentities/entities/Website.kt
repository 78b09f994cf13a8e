/*
 * Declares a read-only website entity with a localized name and a plain string URL. Each is read
 * through attr from a descriptor built in the companion.
 */
package com.syvorix.android.femaentities.entities

import app.db.types.StringType
import app.core2.EntityConfig
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as localized

class Website(uid: String) : ReadOnlyEntity(uid, Companion) {

    val name get() = attr(NAME)
    val url get() = attr(URL)

    companion object : EntityType2<Website>(
            entityClass = Website::class,
            entityTypeUid = "2b2af067-387c-11e6-9853-j9OKKTGibidsIhT3kNWHeJQ3",
            providerFactory = ::Website
    ) {
        // Only the name uses the localized string type; the URL below uses plain StringType.
        val NAME = getBaseInstance("Name", StringType.localized(), EntityConfig.fifteenDaysMillis, "name", true)
        val URL = getBaseInstance("Url", StringType, EntityConfig.fifteenDaysMillis, "url")
    }

}
