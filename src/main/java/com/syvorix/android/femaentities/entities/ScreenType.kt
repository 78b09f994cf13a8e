/*
 * Defines a read-only screen-type entity and a fixed enum of known screen types, where each
 * constant ties an id string and a uid to one entity instance. The enum converts between ids, uids
 * and entities by linear search over values() and throws IllegalArgumentException when nothing
 * matches. The companion registers the entity type with its own uid and the ::ScreenType
 * constructor, and declares the attribute descriptors that the instance properties read through
 * attr. Those properties also back the name, color and logo provider overrides.
 */
package com.syvorix.android.femaentities.entities

import kotlin.collections.List
import app.core2.EntityConfig
import app.data.async.Observable
import app.db.types.IntTypeAdapter
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.ColorProvider
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import com.syvorix.android.femaentities.entities.acceptingNull as wrapped

class ScreenType(uid: String) : ReadOnlyEntity(uid, Companion), NameProvider, LogoProvider, ColorProvider{
	/**
	 * impliesRectangularProjection is stored per constant: it is false for PROJECTOR, VR_HEADSET
	 * and OTHER and true for the other five.
	 */
	enum class StaticScreenType(val femaScreenTypeId: String, val uid: String, val impliesRectangularProjection: Boolean) {
		TV("tv", "6c7b9330-7dcf-11e7-85db-I7V4dq80UDUcTLAeaqGdCx0y", true),
		PC_MONITOR("pc_monitor", "849a95dd-7dcf-11e7-85db-SbUUmJ38OPh7MH7bXge5GvgS", true),
		PHONE("phone", "8de45a05-7dcf-11e7-85db-nZGRHtVglaTTmK6OVBGZxrKr", true),
		TABLET("tablet", "9159019c-7dcf-11e7-85db-plAPMQt2NZYuhf1yc3GzxhQu", true),
		PROJECTOR("projector", "947f1d3e-7dcf-11e7-85db-9tta5WBEO9NIApUk9MCjvGNv", false),
		VR_HEADSET("vr_headset", "b39f204c-7dcf-11e7-85db-SDYum1ZfS74ohs7qhppY5ep0", false),
		LAPTOP_MONITOR("laptop_monitor", "b0fc0981-9fa4-11e7-a946-NxXdR5yQ5xNr0IIR7AJtMwUS", true),
		OTHER("other", "a027cfde-7dd0-11e7-85db-myOrzDxyrA80R4s1JIR8BL1t", false);
		
		/**
		 * Resolves this constant's uid through the companion's getInstance, so the enum constant
		 * and the entity share one uid.
		 */
		fun getEntity(): ScreenType {
			return ScreenType.getInstance(uid)
		}
		
		companion object {
			fun fromFemaScreenTypeId(femaScreenTypeId: String): StaticScreenType {
				for (type in values())
					// Matching ignores case, so both "TV" and "tv" return TV, and the first match
					// in declaration order wins.
					if (type.femaScreenTypeId.equals(femaScreenTypeId, ignoreCase = true))
						return type
				throw IllegalArgumentException("Fema Screen type id $femaScreenTypeId unknown")
			}

			fun fromFemaScreenTypeUid(femaTimePrecisionId: String): StaticScreenType {
				for (type in values())
					// Unlike the id lookup above, the uid comparison is exact and case-sensitive.
					if (type.uid == femaTimePrecisionId)
						return type
				throw IllegalArgumentException("Fema Screen type uid $femaTimePrecisionId unknown")
			}
			
			fun toEntities(): List<ScreenType>{
				// Builds one entity per constant in declaration order, so the list always has
				// eight elements with TV first.
				return List(values().size) { values()[it].getEntity() }
			}
		}
	}
	
	/**
	 * The companion is both the entity type passed to ReadOnlyEntity and the holder of the
	 * attribute descriptors that attr reads below.
	 */
	companion object : EntityType2<ScreenType>(ScreenType::class, "3102d7b7-7dcf-11e7-85db-3fyhPofjU7xIP3pqZ9sl0dxj", ::ScreenType){
		/** This companion as the static field the Java entity classes read ({@code ScreenType.COMPANION}). */
		@JvmField val COMPANION = this
		val NAME = ScreenType.getBaseInstance("Name", StringType.wrapped(), EntityConfig.fiveDaysMillis, "name", true)
		val COLOR = ScreenType.getBaseInstance("Color", IntTypeAdapter, EntityConfig.fiveDaysMillis, "color")
		val FEMA_SCREEN_TYPE_ID = ScreenType.getBaseInstance("FemaScreenTypeId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_screen_type_id")
		val ICON = ScreenType.entityAttribute("Icon", Image, EntityConfig.fiveDaysMillis, "icon", false)
		
		fun toScreenType(staticScreenType: StaticScreenType?): ScreenType? = staticScreenType?.getEntity()
		/**
		 * Only a null argument yields null; a non-null ScreenType whose uid matches no constant
		 * throws IllegalArgumentException from fromFemaScreenTypeUid.
		 */
		fun toStaticScreenType(screenType: ScreenType?): StaticScreenType? = screenType?.let { StaticScreenType.fromFemaScreenTypeUid(it.uid) }
	}
	
	val name: Attribute<String> get() = attr(NAME)
	val color: Attribute<Int> get() = attr(COLOR)
	val femaScreenTypeId: Attribute<String> get() = attr(FEMA_SCREEN_TYPE_ID)
	val icon: Attribute<Image> get() = attr(ICON)
	
	/**
	 * The cast exposes the String attribute as an Observable of CharSequence, and none of the
	 * three overrides uses the user argument.
	 */
	override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>
	override fun getColor(user: User): Observable<Int> = color
	override fun getLogo(user: User): Observable<Image> = icon
}
