/*
 * Declares a read-only entity for services that carry only an external id, plus an enum of the two
 * known services that maps each external id to its uid.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig.noDelayMillis as NO_DELAY_MILLIS
import app.db.types.StringType
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import app.data.async.map

class EveryfadService(uid : String) : ReadOnlyEntity(uid, EveryfadService){
	companion object : EntityType<EveryfadService>(EveryfadService::class, "8d8e4191-4c46-11e8-be93-csPCfZeR3pnK8Vw17MJKVQSp",{uid -> EveryfadService(uid)}){
		val FEMA_EVERYFAD_SERVICE_ID = getBaseInstance("FemaEveryfadServiceId", StringType, NO_DELAY_MILLIS, "ids/fema_everyfad_service_id")
	}

	val femaEveryfadServiceId
		get() = attr(FEMA_EVERYFAD_SERVICE_ID)


	/**
	 * Each constant ties an external id to the uid that getInstance receives when the constant's
	 * entity is requested.
	 */
	enum class StaticEveryfadService(val femaEveryfadServiceId : String, override val uid : String) :
		StaticEntityUid<EveryfadService> {
		MOVIESFAD("moviesfad", "16d8de39-4c48-11e8-be93-nDWoMAbMpskwKfBl62jPg0py"),
		SERIESFAD("seriesfad", "1a165879-4c48-11e8-be93-30kZQHwiab9lARV4fwYn886x"),
		;

		override val entity : EveryfadService
			get() = EveryfadService.getInstance(uid)

		companion object {
			// Returns the entities for MOVIESFAD and SERIESFAD, in that order.
			fun toEntities() = StaticEveryfadService.values().map { it.entity }
		}
	}
}
