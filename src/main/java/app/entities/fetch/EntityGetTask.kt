/*
 * Fetches selected attributes of known entities from a remote service as one batched POST and
 * applies the reply locally. createDownloader builds the request from the queued requestItems, and
 * request runs it through EntityMapDownloadParser. It then drops every entity the server lists as
 * missing and hands the parsed entities to EntityResolver. createResult and GetResult wrap either
 * the parsed response or the failure in the BatchRequest result type.
 */
package app.entities.fetch

import app.base.ErrorReporter
import app.base.http.UserUidHttpResponse
import app.base2.BaseApplication
import app.core2.EntityGraphRequest
import app.download.api.ApiDownloadResult
import app.entities.fetch.EntityGetTask.GetResult
import app.entity.batch.BatchRequest
import app.entity.Attribute
import app.entity.EntityResolver
import entity.map.parse.EntityMapDownloadParser
import entity.map.parse.EntityMapDownloadParser.EntityMapResult
import app.http.EncodedParam
import app.http.HttpMethod
import app.http.HttpParamType
import app.http.HttpRequest
import app.json.JsonObject
import app.log.Logger
import com.syvorix.android.cloud.api.exceptions.service.ServiceException
import com.syvorix.android.cloud.api.exceptions.user.UserException
import fema.response.HttpResponse
import java.util.HashMap
import java.util.HashSet
import app.data.async.map

/**
 * Batch request whose items each pair an entity definition with one attribute to fetch; tag
 * becomes batchName and is used only in logging and reporting.
 */
public class EntityGetTask(
	tag: String,
	attributes: Collection<Attribute<*>>
) : BatchRequest<EntityMapResult<JsonObject<*>>, EntityGetTask.GetResult, UserUidHttpResponse<EntityMapResult<JsonObject<*>>>, EntityGraphRequest>(
	BaseApplication.getInstance().getInterface<ErrorReporter>(ErrorReporter::class.java).let {
		/**
		 * The combined user and service exception map is passed to BatchRequest only when an
		 * ErrorReporter interface is registered; otherwise null is passed.
		 */
		if (it != null)
			(UserException.USER_EXCEPTIONS_MAP + ServiceException.SERVICE_EXCEPTIONS_MAP).toMutableMap()
		else
			null
	}, tag, attributes
) {

	// Called by the base class to build the HTTP request for every currently queued item.
	override fun createDownloader(): EntityGraphRequest {

		// Maps an entity uid to the remote attribute names wanted for it; for example, items (u1,
		// name), (u1, age) and (u1, name) give {u1: {name, age}}, because the HashSet collapses
		// the duplicate.
		val originalEntities: MutableMap<String, MutableSet<String>> = HashMap()

		for (it in requestItems) {
			// Items are keyed by latestUid, so two items for the same entity are merged into one
			// entry.
			originalEntities.getOrPut(it.definition.latestUid, { HashSet() }).add(it.attributeType.remoteName)
		}

		return EntityGraphRequest(3, "https://api.entities.example", "get").apply {
			setMethod(HttpMethod.POST)
			// The request is handed to the reporter together with batchName before its parameters
			// are added.
			if (BaseApplication.getInstance().getInterface<ErrorReporter>(ErrorReporter::class.java) != null) {
				BaseApplication.getInstance().getInterface<ErrorReporter>(ErrorReporter::class.java)!!.reportError(batchName, this)
			}
			// The uid-to-attributes map is flattened into POST parameters under the name
			// "entities".
			addParamCollection(EncodedParam.flatten("entities", originalEntities, HttpParamType.POST))
		}

	}

	// Runs the prepared request and applies the result; any exception thrown here is left for the
	// base class to handle.
	override fun request(d: EntityGraphRequest): GetResult {

		// The parser reads the main "entities_map" key plus "additional_entities_maps"; a null
		// result fails immediately with a NullPointerException.
		val uuResp = EntityMapDownloadParser(d, listOf("entities_map"), listOf("additional_entities_maps")).execute()!!

		if (Logger.isDebuggable()) {
			if (batchName.isNotEmpty()) {
				Logger.debug("Get", "Tag: $batchName")
			}
			// Debug only: groups the requested attribute types per definition so that each entity
			// gets one log line listing its attributes.
			val entity2payload = requestItems.map { it.definition to it.attributeType }.groupBy { it.first }.mapValues { it.value.map { it.second } }
			entity2payload.keys.forEach {
				Logger.debug("Get", "${it.entityTypeMetadata.name} (${it.latestUid}): ${entity2payload[it]!!.joinToString("") { "${it.name}, " }}")
			}
			Logger.debug("Get", "Download took ${uuResp.responseTime}s")
		}
		// The timer starts after the download, so the logged time covers dropping missing entities
		// and resolving.
		val t = System.nanoTime()
		val parserOutput = uuResp.data
		val entities = parserOutput.entities
		val date = parserOutput.startDownloadDate

		//Drop missing ones
		(parserOutput.jsonRoot!! as JsonObject<*>).getJsonArray("missing_entities").forEach {
			// Each entry of "missing_entities" must be a uid string; any other type throws
			// ClassCastException.
			val missingUid = it as String
			// The uid is matched against all uids of each requested definition's key, not only
			// latestUid; a uid that was never requested fails the whole request with
			// IllegalStateException.
			val entityDefinition = requestItems.find { it.definition.key.uids.contains(missingUid) }?.definition ?: error("Missing entity not found in the request")
			// Missing entities are dropped using the time the download started, in epoch
			// milliseconds, not the time the reply arrived.
			entityDefinition.drop(date.toEpochMilli())
		}
		// The result is created before resolving and holds no exception, so it reports success
		// even if resolving takes a long time.
		val result = GetResult(uuResp, null)

		// Download OK, now resolve the entities
		EntityResolver(batchName, true).resolveEntities(entities)
		if (Logger.isDebuggable()) {
			Logger.debug("Get", "Resolving took ${(System.nanoTime() - t).toFloat() / 1000000}ms")
		}
		return result

	}


	// Used by the base class to build a result from a response, an exception, or both.
	override fun createResult(uuResp: UserUidHttpResponse<EntityMapResult<JsonObject<*>>>?, e: Exception?): GetResult {
		return GetResult(uuResp, e)
	}

	// Exposes the base class's stored result as the response.
	class GetResult(uuResp: UserUidHttpResponse<EntityMapResult<JsonObject<*>>>?, e: Exception?) : BatchRequest.BatchResponse<EntityMapResult<JsonObject<*>>, UserUidHttpResponse<EntityMapResult<JsonObject<*>>>>(uuResp, e) {
		override fun getResponse() = getResult()
	}

}
