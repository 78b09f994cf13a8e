/*
 * Describes a read-only external account type entity with a name, a string id, an older numeric id
 * and an icon that refers to an Image entity. The companion declares the attribute descriptors and
 * the getters read them through attr. The LogoProvider and NameProvider overrides return the icon
 * and name observables and never use their user argument.
 */
package com.syvorix.android.femaentities.entities

import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.core2.EntityConfig
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class ExternalAccountType(uid: String) : ReadOnlyEntity(uid, ExternalAccountType), LogoProvider, NameProvider {
    companion object : EntityType2<ExternalAccountType>(ExternalAccountType::class, "b23b2ae8-48d6-11e6-8ab8-n1WPKDz6NQql7BOH2CiokBWr", ::ExternalAccountType) {
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name", nullable = true)
        val FEMA_EXTERNAL_ACCOUNT_TYPE_ID = getBaseInstance("FemaExternalAccountTypeId", StringType, EntityConfig.fiveDaysMillis, "ids/fema_external_account_type_id")
        /**
         * The older id is read with LongTypeAdapter, so it stays numeric while the current id is a
         * string.
         */
        val FEMA_OLD_EXTERNAL_ACCOUNT_TYPE_ID = getBaseInstance("OldId", LongTypeAdapter, EntityConfig.fiveDaysMillis, "ids/fema_old_external_account_type_id")
        val ICON = getEntityInstance("Icon", Image, EntityConfig.fifteenDaysMillis, "icon")
    }

    val femaExternalAccountTypeId get() = attr(FEMA_EXTERNAL_ACCOUNT_TYPE_ID)
    val femaOldExternalAccountTypeId get() = attr(FEMA_OLD_EXTERNAL_ACCOUNT_TYPE_ID)
    val icon get() = attr(ICON)
    override fun getLogo(user: User): Observable<Image> = icon
    val name get() = attr(NAME)
    override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>
}
