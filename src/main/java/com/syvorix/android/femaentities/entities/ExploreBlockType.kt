/*
 * Defines a read-only entity type for explore block types whose only attribute is a string id,
 * plus an enum that pairs each known string id with a fixed entity uid. The companion object is
 * the entity type handed to the ReadOnlyEntity constructor, and it also holds the attribute
 * descriptor that the femaExploreBlockTypeId getter reads through attr.
 * StaticExploreBlockType.entity turns an enum constant into an instance by passing its uid to the
 * companion's getInstance, so callers can reach a known block type without searching by id.
 */
package com.syvorix.android.femaentities.entities

import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.core2.EntityConfig

class ExploreBlockType(uid: String) : ReadOnlyEntity(uid, ExploreBlockType) {
    /**
     * The companion is built from the class, a fixed type uid and the constructor reference. The
     * constructor reference lets it create ExploreBlockType instances from a uid.
     */
    companion object : EntityType2<ExploreBlockType>(ExploreBlockType::class, "88191414-a7f9-11e6-9942-eaqHibgRzSBNBeXZ5XIfKUHo", ::ExploreBlockType) {
        /**
         * Declared with plain StringType and no nullable alias, with the
         * EntityConfig.fiveDaysMillis constant and the key ids/fema_explore_block_type_id.
         */
        val FEMA_EXPLORE_BLOCK_TYPE_ID = getBaseInstance("FemaExploreBlockTypeId", StringType, EntityConfig.fiveDaysMillis, "ids/fema_explore_block_type_id")
    }

    /**
     * This is a getter, so each access calls attr again and no value is stored on the instance.
     */
    val femaExploreBlockTypeId get() = attr(FEMA_EXPLORE_BLOCK_TYPE_ID)

    /**
     * Each constant's femaExploreBlockTypeId is its name in lowercase, but both fields are written
     * out separately, so renaming a constant leaves its id and uid unchanged.
     */
    enum class StaticExploreBlockType(val femaExploreBlockTypeId: String, val uid: String) {
        ACTED_IN("acted_in", "16845c3e-8d59-11e7-9084-qx8aP9JynsrVl9HnxGIXcJXd"),
        CERTIFICATION("certification", "07829364-1651-11e8-ba8e-BL1wTPStuhbmwArge1ziT3jH"),
        COLLECTION("collection", "73a16276-5831-11e7-a6c4-kmVyF7j9NJE4TzOok69GgVIn"),
        COMING_SOON("coming_soon", "af28abe2-3983-11e8-8fd7-wSGmyOrzAhs5ep2XPH00r90P"),
        CUSTOM("custom", "9bbe2e9d-cbbd-11e8-8ae5-LVIp7wAsilV5mSnToTmJ6MOg"),
        DIRECTOR("director", "61427983-df32-11e6-8744-iXM31nlGrKuN3xUONVGb5Srk"),
        GENRE("genre", "e3bc9365-c2dd-11e6-8119-cwhWJtJmlJ8aLpx9gotqNEpJ"),
        IN_THEATERS("in_theaters", "3852b886-396f-11e8-8fd7-y5OVESQdjYTW1MbkocUThwQB"),
        MOVIE_STATUS("movie_status", "5d9205c6-2ea7-11e8-ac7e-vwmu1F07SkDfXWrXy3FsTcVT"),
        PRODUCTION_COMPANY("production_company", "0e023caf-1663-11e8-ba8e-prgf9ZFMtGSLBk2mcb16KAfg"),
        PRODUCTION_COUNTRY("production_country", "15ca141c-c6ce-11e6-86ea-zWWtjnfoqcQ79GhWOEoDVgmh"),
        RANDOM("random", "155704a2-c6c4-11e6-86ea-l3pnMDsZ1ICz9daqHki9VtoD"),
        RELEASE_DECADE("release_decade", "40cd5b09-6232-11e7-a6c4-QOXLuO2r2T3g5DgakncWcOuB"),
        RELEASE_YEAR("release_year", "c0593c4f-a7fa-11e6-9942-7XA4g5ASdc14BUmIwgPsy5NR"),
        SEARCH("search", "798e0628-616f-11e7-a6c4-bn2exgNiErUgoriquoDTaMsA"),
        SHOW_STATUS("show_status", "9c074de2-f023-11e9-8c34-OAWx4KF6aVaFMr6mQdli8OOe"),
        SIMILAR_ACTORS("similar_actors", "db567868-49f7-11e8-be93-HwgS2hDoFgS86xKamxLf8W3Y"),
        SIMILAR_CAST("similar_cast", "ae963c32-5901-11e8-8aae-xzvWeYcITK1ygIJSEdHMmhzg"),
        SIMILAR_CREW_MOVIES("similar_crew_movies", "f8a1b89d-4a01-11e8-be93-OxTK36BUj1nhzgIHKfCoHp97"),
        SIMILAR_DIALOGS_MOVIES("similar_dialogs_movies", "0bab8d2e-5918-11e8-8aae-62iH5SrnFgWPKGBvxp7wD3T4"),
        SIMILAR_GENRES_MOVIES("similar_genres_movies", "f583a6c4-4a01-11e8-be93-jZWl3quqM3565xMmgsCBA6qm"),
        SIMILAR_PREMISES_MOVIES("similar_premises_movies", "7d8bfaf4-5d00-11e8-8aae-Jkep2XRRj9QTxE4YN2wO2ni2"),
        TRENDING("trending", "c6f0fa8f-3985-11e8-8fd7-2JGD6lKEy0xc3G04CcJXbD9w");

        // Computed on each access by asking the companion for the instance with this constant's
        // uid, so the enum itself holds no entity.
        val entity get() = ExploreBlockType.getInstance(uid)
    }
}
