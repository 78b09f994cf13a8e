/*
 * Declares a read-only entity type whose companion defines two string attributes, name and
 * version, which the matching getters read through attr. Unlike its neighbours, it implements no
 * name or logo provider.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class OperativeSystem(uid: String) : ReadOnlyEntity(uid, Companion) {

    companion object : EntityType2<OperativeSystem>(OperativeSystem::class, "0436f428-435c-11e6-8ab8-U4iDoDVhrzGArhiJHHP1kU2Z", ::OperativeSystem) {

        val NAME = getBaseInstance("Name", StringType, EntityConfig.fifteenDaysMillis, "name")
        val VERSION = getBaseInstance("Version", StringType, EntityConfig.fifteenDaysMillis, "version")
    }

    val name get() = attr(NAME)
    val version get() = attr(VERSION)
}
