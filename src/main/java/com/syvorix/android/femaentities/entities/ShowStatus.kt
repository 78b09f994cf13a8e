/*
 * Models a read-only show status entity with a nullable name, a status id string and an icon
 * entity, and exposes the name and icon through NameProvider and LogoProvider. The nested
 * StaticShowStatus enum ties each known status id to a fixed entity uid, so code can go from a
 * constant to its ShowStatus instance and from a uid back to the constant.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import app.data.async.Observable

class ShowStatus(uid: String) : ReadOnlyEntity(uid, Companion), NameProvider, LogoProvider {

    companion object : EntityType2<ShowStatus>(
        ShowStatus::class,
        "3a3d22e6-e513-11e9-8c34-gs90NkSqhptoDUee8W3YRPXH",
        ::ShowStatus
    ) {
        /**
         * Wrapped in nullable so a missing name is accepted; it is the only attribute here passed
         * a trailing true argument.
         */
        val NAME = getBaseInstance(
            "Name", nullable(StringType), EntityConfig.fiveDaysMillis, "name", true
        )

        val FEMA_SHOW_STATUS_ID = getBaseInstance(
            "FemaShowStatusId", StringType, EntityConfig.sixtyDaysMillis,
            "ids/fema_show_status_id"
        )

        val ICON = getEntityInstance(
            "Icon", Image, EntityConfig.fifteenDaysMillis, "icon"
        )
    }

    val name get() = attr(NAME)
    /**
     * The user argument is ignored, so every caller gets the same name Observable.
     */
    override fun getName(user: User?) = name as Observable<CharSequence>
    val femaShowStatusId get() = attr(FEMA_SHOW_STATUS_ID)
    val icon get() = attr(ICON)

    override fun getLogo(user: User?) = icon

    enum class StaticShowStatus(
        val femaShowStatusId: String,
        val uid: String
    ) {
        CONTINUING("continuing", "966749fb-e516-11e9-8c34-UY8qeXdMmdhRu6cc3FufR4po"),
        PLANNED("planned", "a7bd1eeb-e516-11e9-8c34-RV2VGeHIVRZN0iQobSHuXpL6"),
        IN_PRODUCTION("in_production", "b142ba3d-e516-11e9-8c34-ZSOSv6bYnAGfOoi0hMUGeLbn"),
        PILOT_CANCELED("pilot_canceled", "052ec4a4-e517-11e9-8c34-GFIapHjh6GrM3zgF1BkzZhdv"),
        CANCELED("canceled", "0d3723dc-e517-11e9-8c34-3bhZa3NZWkzbpCN5ANH5Qg1t"),
        ENDED("ended", "3544873f-e517-11e9-8c34-zWUj2qvvgVIo2bhYTbQ7BPKI");

        /**
         * Fetches the ShowStatus for this constant's fixed uid through the companion's
         * getInstance.
         */
        fun getEntity() = getInstance(uid)

        companion object {
            // Cached once because values() builds a new array on every call.
            val VALUES = values().asList()

            // Linear search of the six constants; for example PLANNED's uid returns PLANNED, while
            // any uid not listed throws IllegalArgumentException rather than returning null.
            fun fromShowStatusUid(uid: String): StaticShowStatus {
                return VALUES.find { it.uid == uid } ?: throw IllegalArgumentException("ShowStatus uid $uid unknown")
            }
        }
    }

}
