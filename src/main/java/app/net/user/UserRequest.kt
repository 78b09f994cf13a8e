/*
 * A token-authenticated request that downloads one user by uid. createDownloader builds the
 * request with the uid as a GET parameter. request parses the body into an entity map and resolves
 * the user, turning parse and JSON failures into UnexpectedResponseError, then wraps the raw
 * response in a UserResponse. createResult wraps a response or an exception in the same result
 * type. UserResponse.getResponse returns the response typed as a UserUidHttpResponse and declares
 * the connection, abort and account errors it may throw.
 */
package app.net.user

import app.account.UserAccount
import app.account.session.UserRequest as TokenRequest
import app.account.session.TokenResult
import app.base.http.UserUidHttpResponse
import app.devices.disconnect.RegisteredStrings
import app.download.api.ApiDownloadResult
import app.download.api.error.UnexpectedResponseError
import app.download.api.error.AbortedError
import app.download.api.error.ConnectionError
import app.download.api.error.GenericError
import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException
import app.entity.EntityResolver
import app.http.HttpParamType
import app.http.HttpRequest
import app.json.JsonException
import app.json.JsonObject
import com.syvorix.android.femaentities.entities.User
import entity.map.parse.EntityMapDownloadParser
import entity.map.parse.EntityMapDownloadParser.EntityMapResult
import entity.map.parse.EntityParseException

class UserRequest(account: UserAccount?, val userUid: String) : TokenRequest<EntityMapResult<JsonObject<*>>, UserRequest.UserResponse, UserUidHttpResponse<EntityMapResult<JsonObject<*>>>>(null, account) {
    
    /**
     * Creates the [HttpRequest] that fetches the user with [userUid].
     *
     * @return the downloader downloading the data
     */
    override fun createDownloader(): HttpRequest {
        val d = RegisteredStrings(2, "https://api.users.example", "user/get")
        // The uid is sent as the GET parameter "user".
        d.addParam("user", userUid, HttpParamType.GET)
        return d
    }
    
    /***
     * Parses the response and resolves the requested user from it.
     *
     * @param httpDownloader the downloader that made the request
     *
     * @return a UserResponse wrapping the parsed response
     * @throws UnexpectedResponseError if the entities in the response can't be parsed
     */
    @Throws(UnexpectedResponseError::class)
    override fun request(httpDownloader: HttpRequest): UserResponse {
        // The cast assumes that the parser's result is a UserUidHttpResponse carrying an entity
        // map.
        val httpResponse = EntityMapDownloadParser(httpDownloader).execute() as UserUidHttpResponse<EntityMapResult<JsonObject<*>>>
        try {
            val result = httpResponse.data
            // Resolving the user checks that the response actually contains it
            val user = EntityResolver(result.tag, true).resolveEntities(result.entities)[userUid] as User
        } catch (e: EntityParseException) {
            // The error wraps the response along with the cause, so the caller still has access to
            // the raw reply.
            throw UnexpectedResponseError(e, httpResponse)
        } catch (e: JsonException) {
            throw UnexpectedResponseError(e, httpResponse)
        }
        // A null exception marks the result as successful.
        return UserResponse(httpResponse, null)
    }
    
    /***
     * Creates a UserResponse, with the given response and exception
     */
    override fun createResult(response: UserUidHttpResponse<EntityMapResult<JsonObject<*>>>?, e: Exception?): UserResponse {
        // This is used for both outcomes: response may be null when e holds the failure.
        return UserResponse(response as UserUidHttpResponse<EntityMapResult<JsonObject<*>>>?, e)
    }
    
    class UserResponse(
        response: UserUidHttpResponse<EntityMapResult<JsonObject<*>>>?, e: Exception?
    ) : TokenResult<EntityMapResult<JsonObject<*>>, UserUidHttpResponse<EntityMapResult<JsonObject<*>>>>(response, e) {
        /**
         * Returns the base class's response() typed as UserUidHttpResponse. The Throws list lets
         * Java callers catch each connection, abort and account error it declares.
         */
        @Throws(ConnectionError::class, UnexpectedResponseError::class, GenericError::class, AbortedError::class, InvalidLoginTokenException::class, WrongDeviceException::class, RevokedDeviceException::class, ExpiredLoginTokenException::class, ChangedPasswordException::class, UserDeletedException::class)
        override fun getResponse(): UserUidHttpResponse<EntityMapResult<JsonObject<*>>>
            = response() as UserUidHttpResponse<EntityMapResult<JsonObject<*>>>
    }
}
