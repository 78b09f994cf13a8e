/*
 * Wraps a RegisteredStrings request against a fixed API base and keeps the requesting account.
 * Both constructors pass the request code and strings through, then hand the new request to
 * AccountManager.instance.reportError under the account's user tag.
 */
package app.ui.explore

import app.account.AccountManager
import app.account.UserAccount
import app.devices.disconnect.RegisteredStrings

class ApiRequest : RegisteredStrings {
    val user: UserAccount?

    constructor(user: UserAccount?, requestCode: Int, s: String) : super(requestCode, API_URL, s) {
        this.user = user
        AccountManager.instance.reportError(this.user?.user?.tag ?: "", this)
    }

    constructor(user: UserAccount?, requestCode: Int, vararg strings: String) : super(requestCode, API_URL, *strings) {
        this.user = user
        AccountManager.instance.reportError(this.user?.user?.tag ?: "", this)
    }

    companion object {
        private const val API_URL = "https://api.service.example"
    }
}
