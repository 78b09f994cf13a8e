/*
 * Describes the InfoProvider entity type with a name and a code attribute, and implements
 * NameProvider by returning the name observable for any user. Common holds fixed entity uids as
 * compile-time constants that can be passed to the companion's getInstance.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.db.types.StringType
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as adapted

class InfoProvider(uid: String) : ReadOnlyEntity(uid, InfoProvider), NameProvider {
    companion object : EntityType<InfoProvider>(InfoProvider::class, "58d1ec89-3855-11e6-9853-ov1Bjt7mNPiBbKhMUGfNiKIN", ::InfoProvider) {
        val NAME = getBaseInstance("Name", StringType.adapted(), EntityConfig.fiveDaysMillis, "name", true)
        val CODE = getBaseInstance("Code", StringType, EntityConfig.twoDaysMillis, "code")
    }

    val code get() = attr(InfoProvider.CODE)
    val name get() = attr(InfoProvider.NAME)
    override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>

    /**
     * const values are inlined where they are read, so changing one here reaches callers only once
     * they are recompiled.
     */
    object Common {
        const val TMDB_UID = "da622443-3856-11e6-9853-T6xJWWtlvD9vz36EgXWnGo4m"
        const val TVDB_UID = "f3fcf646-e051-11e9-8c34-EsUgmj6ANFwp97zPt6epzLbm"
        const val FEMA_UID = "5a539deb-3855-11e6-9853-pKznsoHo2adJUJwc9gqyDy27"


    }
}
