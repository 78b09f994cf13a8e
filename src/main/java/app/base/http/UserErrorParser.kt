/*
 * Extends the parent's error building. When the error JSON carries a "user_uid" key, the parent's
 * error is cast to FemaError and wrapped in JsonHttpRequest with that uid; otherwise it is
 * returned unchanged.
 */
package app.base.http

import app.http.HttpRequest
import app.json.JsonObject
import fema.response.error.ApiError
import fema.response.error.FemaError

open class UserErrorParser<T : Any?>(httpDownloader: HttpRequest) : UserUidHttpHandler<T, UserUidHttpResponse<T>>(httpDownloader) {
    
    override fun buildError(response: UserUidHttpResponse<T>, json: JsonObject<*>): ApiError? {
        var error = super.buildError(response, json)
        if (json.containsKey("user_uid")) {
            error = JsonHttpRequest(error as FemaError, json.getStringOrNull("user_uid"))
        }
        return error
    }
    
}
