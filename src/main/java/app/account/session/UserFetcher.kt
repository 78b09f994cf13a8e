/*
 * Turns a parsed entity-map response into a User and can then broadcast an account refresh for
 * that user. fetchCurrentUser reads the uid from the response's JSON root and hands it to
 * fetchUser. fetchUser resolves every entity in the response and picks the one keyed by that uid.
 * Entity parse and JSON failures are rethrown as UnexpectedResponseError, which carries the
 * response.
 */
package app.account.session

import app.account.sync.RefreshAccountReceiver
import app.base.http.UserUidHttpResponse
import app.base2.BaseApplication
import app.download.api.error.UnexpectedResponseError
import app.entity.EntityResolver
import app.json.JsonException
import app.json.JsonObject
import com.syvorix.android.femaentities.entities.User
import entity.map.parse.EntityMapDownloadParser.EntityMapResult
import entity.map.parse.EntityParseException

object UserFetcher {
    
    @JvmStatic
    @Throws(UnexpectedResponseError::class, InterruptedException::class)
    fun fetchUser(
        response: UserUidHttpResponse<EntityMapResult<JsonObject<*>>>,
        userUid: String, sendRefresh: Boolean
    ): User {
        // The `as User` cast covers the whole try expression. If no entry exists for userUid, or
        // the entry is not a User, the failure surfaces here as a cast exception rather than as
        // UnexpectedResponseError.
        val user = try {
            val result = response.data
            EntityResolver(result.tag, true).resolveEntities(result.entities)[userUid]
        } catch (e: EntityParseException) {
            throw UnexpectedResponseError(e, response)
        } catch (e: JsonException) {
            throw UnexpectedResponseError(e, response)
        } as User
        
        // The refresh is sent only after resolution has succeeded, and it uses the uid of the
        // resolved user.
        if (sendRefresh) {
            RefreshAccountReceiver.sendRefreshAccountInfo(BaseApplication.get(), user.getUid())
        }
        return user
    }
    
    @JvmStatic
    @Throws(UnexpectedResponseError::class, InterruptedException::class)
    fun fetchCurrentUser(response: UserUidHttpResponse<EntityMapResult<JsonObject<*>>>, sendRefresh: Boolean): User {
        // The current user is whichever uid the server put under "user_uid" at the root of this
        // same response.
        val userUid = response.data.jsonRoot.getString("user_uid")
        return fetchUser(response, userUid, sendRefresh)
    }
    
}
