/*
 * Declares a per-user link entity that joins an EveryfadService to a ListUser_Aggregation and
 * carries a Long index. Each getter reads its attribute under the given user's tag.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig.twoDaysMillis as TWO_DAYS_MILLIS
import app.core2.EntityConfig.sixtyDaysMillis as TWO_MONTHS_MILLIS
import app.db.types.LongTypeAdapter
import app.entity.Entity
import app.entity.EntityType2 as EntityType
import com.syvorix.android.femaentities.entities.entityAttribute

/**
 * This aggregation represents a [ListUser_Aggregation] composed by elements from [EveryfadService].
 */
class EveryfadServiceListUser_Aggregation(uid: String) : Entity(uid, EveryfadServiceListUser_Aggregation) {
	companion object : EntityType<EveryfadServiceListUser_Aggregation>(EveryfadServiceListUser_Aggregation::class, "752a0305-4c4d-11e8-be93-LYa7gr9zJSDVl64t4XJljCcN", { uid -> EveryfadServiceListUser_Aggregation(uid) }) {

		// Both link attributes use TWO_MONTHS_MILLIS (the imported sixtyDaysMillis), while INDEX
		// uses TWO_DAYS_MILLIS.
		val EVERYFAD_SERVICE = entityAttribute("EveryfadService", EveryfadService, TWO_MONTHS_MILLIS, "everyfad_service", indexed = true)

		val LIST_USER_AGGREGATION = entityAttribute("ListUserAggregation", ListUser_Aggregation, TWO_MONTHS_MILLIS, "list_user_aggregation", indexed = true)

		// Stored as a Long through LongTypeAdapter under the key "index", with no nullable marker.
		val INDEX = getBaseInstance("Index", LongTypeAdapter, TWO_DAYS_MILLIS, "index", indexed = true)

	}

	fun everyfadService(user : User) = attr(EVERYFAD_SERVICE, user.tag)

	fun listUserAggregation(user: User) = attr(LIST_USER_AGGREGATION, user.tag)

	/**
	 * Like the other getters, it needs a User; this class has no accessor that works without a
	 * user tag.
	 */
	fun index(user : User) = attr(INDEX, user.tag)

}
