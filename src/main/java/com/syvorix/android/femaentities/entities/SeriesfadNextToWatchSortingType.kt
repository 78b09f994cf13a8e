/*
 * Models a read-only entity for a next-to-watch sort order, with an enum of four known orders that
 * each map a fixed uid to an entity through getInstance. The companion registers the type with its
 * uid and constructor and declares id, name and icon attribute descriptors. Instance properties
 * read these descriptors through attr and back the NameProvider and LogoProvider overrides.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.data.async.Observable
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.data.async.map

class SeriesfadNextToWatchSortingType : ReadOnlyEntity, NameProvider, LogoProvider{
	enum class StaticSeriesfadNextToWatchSortingType(val uid:String){
		SAME_AS_SHOWS("b20051d0-5f05-11ea-a8a9-hUDSTpbJe7SnSlHwjg32tAzI"),
		LAST_WATCHED_FIRST("f68483cb-5f04-11ea-a8a9-qL4ATixUPSsqTdd6Qeq5kKDx"),
		NEWEST_TO_OLDEST("1dd712ff-5f04-11ea-a8a9-ApVsinfmlK9bP53pqaFIc16I"),
		OLDEST_TO_NEWEST("8403adec-5f04-11ea-a8a9-EOARZN1onRdiVETW1MagVIny");
		
		/**
		 * Looks up the entity by this constant's uid, and the enum offers no lookup in the reverse
		 * direction.
		 */
		fun getEntity() = SeriesfadNextToWatchSortingType.getInstance(uid)
		
		companion object{
			// Maps constants in declaration order, so the first element is the entity for
			// SAME_AS_SHOWS.
			fun toEntities() = values().map { it.getEntity() }
		}
	}

    /**
     * Passes Companion as the entity type, so every instance reads its attributes through the
     * descriptors declared there.
     */
    constructor(uid: String) : super(uid, Companion)

    companion object : EntityType2<SeriesfadNextToWatchSortingType>(SeriesfadNextToWatchSortingType::class, "64769ccd-5f00-11ea-a8a9-Aj2qurOFvhXTbOzcyo2Za4Ql", ::SeriesfadNextToWatchSortingType){
        val FEMA_SERIESFAD_NEXT_TO_WATCH_SORTING_TYPE_ID = SeriesfadNextToWatchSortingType.getBaseInstance("FemaSeriesfadNextToWatchSortingTypeId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_seriesfad_next_to_watch_sorting_type_id")
        val NAME = SeriesfadNextToWatchSortingType.getBaseInstance("Name", StringType, EntityConfig.fiveDaysMillis, "name", true)
        val ICON = SeriesfadNextToWatchSortingType.entityAttribute("Icon", Image, EntityConfig.fiveDaysMillis, "icon", false)
    }

    val femaSeriesfadNextToWatchSortingTypeId: Attribute<String>
        get() = attr(FEMA_SERIESFAD_NEXT_TO_WATCH_SORTING_TYPE_ID)

    val name: Attribute<String>
        get() = attr(NAME)

    /**
     * Returns the name attribute cast to an Observable of CharSequence and ignores the user
     * argument.
     */
    override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>

    val icon: Attribute<Image>
        get() = attr(ICON)

    /**
     * Although the return type is nullable, this always returns the icon attribute.
     */
    override fun getLogo(user: User): Observable<Image>? {
        return icon
    }
}
