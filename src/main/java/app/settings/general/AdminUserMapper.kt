/*
 * Maps an account to an observable admin flag: local accounts give false at once, and any other
 * account defers to isAdmin on its wrapped user.
 */
package app.settings.general

import com.syvorix.android.femaentities.entities.User
import app.account.UserAccount
import app.data.async.Observable
import data.result.transform.attributeOfValue

internal class AdminUserMapper : Function1<UserAccount, Observable<Boolean>> {
    companion object {
        val instance = AdminUserMapper()
    }

    override fun invoke(user: UserAccount): Observable<Boolean> {
        return if(user.isLocal()) attributeOfValue(false)
            else user.user.run { isAdmin(this) }
    }

}
