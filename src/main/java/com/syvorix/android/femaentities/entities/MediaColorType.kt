/*
 * Defines a read-only entity for media color types. Its companion registers the type and declares
 * the attribute metadata, and each instance property reads its value through attr. The two fixed
 * values are mirrored in the nested enum, which lets callers convert between an entity and a
 * constant by uid in either direction. The name and icon attributes double as the observables that
 * the name and logo provider interfaces require.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.data.async.Observable
import app.db.types.StringType
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as getObjectInstance
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import app.data.async.map

class MediaColorType(uid: String) : ReadOnlyEntity(uid, MediaColorType), LogoProvider, NameProvider {

	companion object : EntityType2<MediaColorType>(MediaColorType::class, "fcc1970e-9f01-11e8-8e67-Zjpj2qw2CipqaFIc00tIeDy2", ::MediaColorType) {

		val FEMA_MEDIA_COLOR_TYPE_ID: AttributeTypeMetadata<String> = getBaseInstance("FemaMediaColorType", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_media_color_type_id")

		val WIKIDATA_ID: AttributeTypeMetadata<String> = getBaseInstance("WikidataId", StringType.nullable(), EntityConfig.twoDaysMillis, "ids/wikidata_id")

		val NAME: AttributeTypeMetadata<String> = getBaseInstance("Name", StringType.nullable(), EntityConfig.twoDaysMillis, "name", true)

		val ICON: AttributeTypeMetadata<Image> = getObjectInstance("Icon", Image, EntityConfig.fifteenDaysMillis, "icon")

		fun toMediaColorType(t: StaticMediaColorType?): MediaColorType? = t?.getEntity()
		
		/**
		 * A null entity yields null, but a non-null entity whose uid matches no enum constant
		 * makes fromMediaColorTypeUid throw IllegalArgumentException.
		 */
		fun toStaticMediaColorType(t: MediaColorType?): StaticMediaColorType? = if (t == null) null else StaticMediaColorType.fromMediaColorTypeUid(t.uid)
		
	}

	val wikidataId: Attribute<String> get() = attr(WIKIDATA_ID)

	val femaMediaColorTypeId: Attribute<String> get() = attr(FEMA_MEDIA_COLOR_TYPE_ID)

	val name: Attribute<String> get() = attr(NAME)

	val icon: Attribute<Image> get() = attr(ICON)

	override fun getLogo(user: User): Observable<Image> = icon

	/**
	 * The name attribute is handed out as the provider's observable through an unchecked cast, and
	 * the user argument is not consulted.
	 */
	override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>

	enum class StaticMediaColorType(val femaMediaColorTypeId: String, val uid: String) {

		BLACK_AND_WHITE("black_and_white", "942469e8-9f03-11e8-8e67-NjPg1tDHbzyjZXm9HkjFsVjx"),
		COLOR("color", "a48c809a-9f03-11e8-8e67-TRcavgWM48IuUbOxRBPMQt1G");

		companion object {
			/**
			 * Scans the constants in declaration order, so with two entries a lookup compares at
			 * most two uids before throwing for an unknown one.
			 */
			fun fromMediaColorTypeUid(uid: String): StaticMediaColorType = values().firstOrNull { it.uid == uid } ?: throw IllegalArgumentException("Media Color Type uid $uid unknown")
			fun toEntities() = values().map { it.getEntity() }
		}

		fun getEntity(): MediaColorType = MediaColorType.getInstance(uid)
	}
}
