/*
 * Describes which default list types each Everyfad service supports. It is a read-only entity with
 * service, list type and name attributes, plus an enum of the built-in rows. Each enum entry
 * carries its uid, its service, its list type and the entity types it accepts. An entry's entity
 * property resolves its row through the companion, and the companion turns a nullable uid back
 * into the matching enum entry.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.db.types.wrapped
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.EntityType2
import app.entity.EntityTypeMetadata
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.entityAttribute as getLinkedEntityInstance
import app.data.async.map

class EveryfadServiceSupportedDefaultListType(uid: String) : ReadOnlyEntity(uid, Companion) {

    /**
     * Each accessor goes through attr with the companion's metadata every time it is read, so
     * nothing is held in the instance.
     */
    val service: Attribute<EveryfadService> get() = attr(SERVICE)
    val defaultListType: Attribute<DefaultListType> get() = attr(DEFAULT_LIST_TYPE)
    val name: Attribute<String> get() = attr(NAME)

    /**
     * Among the shown entries each service and list type pair appears once, while list types such
     * as TO_CONSUME and FAVORITES recur for MOVIESFAD and SERIESFAD with different enabled entity
     * types.
     */
    enum class StaticEveryfadServiceSupportedDefaultListType(
        val uid: String,
        val service: EveryfadService.StaticEveryfadService,
        val defaultListType: DefaultListType.StaticDefaultListType,
        val enabledEntityTypes: Set<EntityTypeMetadata>
    ) {
        MOVIESFAD_WATCHLIST(
            "8422a0fa-4e08-11e8-be93-cvcApRZN2uEGTPRssa8mKAgj",
            EveryfadService.StaticEveryfadService.MOVIESFAD,
            DefaultListType.StaticDefaultListType.TO_CONSUME,
            setOf(Movie)
        ),
        MOVIESFAD_TO_HAVE(
            "88c243dd-4e08-11e8-be93-dPyUNFwp7wE9trTegG7eiS0T",
            EveryfadService.StaticEveryfadService.MOVIESFAD,
            DefaultListType.StaticDefaultListType.TO_COLLECT,
            setOf(Movie, Collection)
        ),
        MOVIESFAD_FAVORITES(
            "f09c5cfd-4eaa-11e8-be93-3T4mV2VFa09ZCA5mSmOU3f2z",
            EveryfadService.StaticEveryfadService.MOVIESFAD,
            DefaultListType.StaticDefaultListType.FAVORITES,
            setOf(Movie, Person, Collection, Country, ProductionCompany, Certification)
        ),

        SERIESFAD_FOLLOWING(
            "73aacdfc-4433-11ea-8273-ni1nkDeUHp80VL0r8xBshf7S",
            EveryfadService.StaticEveryfadService.SERIESFAD,
            DefaultListType.StaticDefaultListType.FOLLOWING,
            setOf(Show)
        ),
        SERIESFAD_ARCHIVE(
            "776d70a9-4433-11ea-8273-RGqGeHHP2nk9K4DhiICvsQLI",
            EveryfadService.StaticEveryfadService.SERIESFAD,
            DefaultListType.StaticDefaultListType.ARCHIVE,
            setOf(Show)
        ),
        SERIESFAD_WATCHLIST(
            "8eae0728-4433-11ea-8273-VWuqL0pyDzBmAKxhRyMlXFTT",
            EveryfadService.StaticEveryfadService.SERIESFAD,
            DefaultListType.StaticDefaultListType.TO_CONSUME,
            setOf(Show, ShowSeason, ShowEpisode)
        ),
        SERIESFAD_FAVORITES(
            "7f90be40-4433-11ea-8273-QgziRu4U1WOFrPLHEAzHHOxT",
            EveryfadService.StaticEveryfadService.SERIESFAD,
            DefaultListType.StaticDefaultListType.FAVORITES,
            setOf(Show, Person, Country, ProductionCompany, Certification, ShowSeason, ShowEpisode)
        );


        // Resolved on every read through the companion's getInstance with this entry's uid; no
        // result is cached here.
        val entity get() = EveryfadServiceSupportedDefaultListType.getInstance(uid)

        // True when at least one member of enabledEntityTypes reports isExtendedBy for the
        // argument. For example, MOVIESFAD_TO_HAVE checks only Movie and Collection, so an
        // argument that neither reports gives false, and an empty set would always give false.
        fun isEnabled(entityTypeMetadata: EntityTypeMetadata)
                = enabledEntityTypes.any { it.isExtendedBy(entityTypeMetadata) }

        companion object {
            // Exactly one entry must match the given uid
            fun fromUid(uid: String) = values().single { it.uid == uid }

            fun toEntities() = values().map { it.entity }
        }
    }

    /**
     * The companion is also the entity type: its base constructor gets the Kotlin class, the type
     * uid and a reference to the one-String constructor.
     */
    companion object : EntityType2<EveryfadServiceSupportedDefaultListType>(
        EveryfadServiceSupportedDefaultListType::class, "efb37144-4e06-11e8-be93-1dwcAnLBjvJZm2f5GtUed15B",
        ::EveryfadServiceSupportedDefaultListType
    ) {
        /** This companion as the static field the Java entity classes read ({@code EveryfadServiceSupportedDefaultListType.COMPANION}). */
        @JvmField val COMPANION = this
        /**
         * These have no initializer, so Kotlin requires the single assignment each one gets in the
         * init block below.
         */
        val SERVICE: AttributeTypeMetadata<EveryfadService>
        val DEFAULT_LIST_TYPE: AttributeTypeMetadata<DefaultListType>
        val NAME: AttributeTypeMetadata<String>

        init {
            // getEntityInstance and getLinkedEntityInstance are both aliases of entityAttribute,
            // so SERVICE and DEFAULT_LIST_TYPE are built by the same function. Each call gets the
            // target type's companion, the sixty-day duration and a column name.
            SERVICE =
                getEntityInstance("Service", EveryfadService, EntityConfig.sixtyDaysMillis, "service")
            DEFAULT_LIST_TYPE =
                getLinkedEntityInstance("DefaultListType", DefaultListType, EntityConfig.sixtyDaysMillis, "default_list_type")
            // NAME uses the shorter fifteen-day duration and a plain StringType through
            // getBaseInstance rather than a linked entity.
            NAME = getBaseInstance("Name", StringType, EntityConfig.fifteenDaysMillis, "name", true)
        }

        @JvmStatic
        fun toStaticEveryfadServiceSupportedDefaultListType(uid: String?) =
            uid?.let { StaticEveryfadServiceSupportedDefaultListType.fromUid(it) }
    }

}
