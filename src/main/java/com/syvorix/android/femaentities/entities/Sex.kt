/*
 * Declares a read-only sex entity and an enum of three fixed values, each linking an id string, a
 * uid and a grammatical Gender. The companion registers the type with its uid and constructor and
 * declares name, id and TMDB gender id attributes. It also converts between enum constants and
 * entities in both directions by uid.
 */
package com.syvorix.android.femaentities.entities

import kotlin.collections.List
import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.i18n.Gender
import com.syvorix.android.femaentities.entities.acceptingNull as wrapped
import java.util.Collections

class Sex : ReadOnlyEntity {

	constructor(uid: String) : super(uid, Companion)

    // START INSTANCE ENUM
	enum class StaticSex(val femaSexId: String, val uid: String, val grammaticalGender: Gender){
		MALE("male", "2b6cb4c6-387c-11e6-9853-bvdFAuugVL0r6mRj9NG4Qh6G", Gender.MALE),
		FEMALE("female", "2b6cabf6-387c-11e6-9853-ioj2rzF4U5lRkEn73lSqffAe", Gender.FEMALE),
		OTHER("other", "ba707a84-7b3a-11e6-b06d-cc7XA5kLHFDDFQFlxISGmwCz", Gender.NEUTRAL);

		fun getEntity(): Sex{
			return getInstance(uid)
		}

		companion object {
            /**
             * This is an unmodifiable copy of values(), so lookups skip the array copy that each
             * values() call makes and callers cannot change the list.
             */
            val VALUES: List<StaticSex> = Collections.unmodifiableList(listOf(*values()))

			/**
			 * Makes a linear, exact match on uid, and an unknown uid throws
			 * IllegalArgumentException instead of returning null.
			 */
			fun fromSexUid(uid: String): StaticSex{
				for(sex in VALUES){
					if(sex.uid == uid) return sex
				}
				throw IllegalArgumentException("Fema Time Precision uid $uid unknown")
			}
		}
	}

    // START COMPANION OBJECT
	companion object : EntityType2<Sex>(Sex::class, "5a542fd1-3855-11e6-9853-KhJIQ2lYJmkGveJR9GhYXpNF", ::Sex) {
		val NAME = getBaseInstance("Name", StringType.wrapped(), EntityConfig.fiveDaysMillis, "name", true)
		val FEMA_SEX_ID = getBaseInstance("FemaSexId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_sex_id")
		/**
		 * The TMDB gender id is stored as a Long through the wrapped adapter, while FEMA_SEX_ID
		 * uses plain StringType.
		 */
		val TMDB_GENDER_ID = getBaseInstance("TmdbGenderId", LongTypeAdapter.wrapped(), EntityConfig.sixtyDaysMillis, "ids/tmdb_gender_id")

		fun toSex(sex: StaticSex?): Sex? = sex?.getEntity()

		/**
		 * Null maps to null, but a non-null Sex whose uid matches no constant throws from
		 * fromSexUid.
		 */
		fun toStaticSex(sex: Sex?): StaticSex? = if(sex==null) null else StaticSex.fromSexUid(sex.uid)
	}

    val name: Attribute<String> get() = attr(NAME)

    val femaSexId: Attribute<String> get() = attr(FEMA_SEX_ID)

    val tmdbGenderId: Attribute<Long> get() = attr(TMDB_GENDER_ID)
}
