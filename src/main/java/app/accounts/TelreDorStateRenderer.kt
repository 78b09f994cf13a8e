/*
 * Renders one accounts-list state onto a TelreDorView by toggling which of its child views are
 * visible. An Error state shows only the message row, a Loading state shows only the progress bar,
 * and a Loaded state rebuilds the account rows. When the loaded account set is empty, the renderer
 * also shows the empty-state block and rewires the connect button.
 */
package app.accounts

import android.view.View
import app.data.async.Error
import app.data.async.Loaded
import app.data.async.Loading
import app.data.async.Signal
import view.binding.setOnClickListener
import app.account.UserAccount
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation

internal object TelreDorStateRenderer : Function2<TelreDorView, Signal<out Pair<UserAccount, Set<UserExternalAccount_Aggregation>>>, Unit> {
    override fun invoke(
        view: TelreDorView,
        state: Signal<out Pair<UserAccount, Set<UserExternalAccount_Aggregation>>>
    ) {
        when (state) {
            is Error -> {
                // Appends the description on a new line only when it is non-null, so message
                // "Failed" with description "timeout" becomes "Failed\ntimeout", and a null
                // description leaves just "Failed".
                val errorString = state.message + (state.description?.let { "\n$it" } ?: "")
                with(view) {
                    // Drops rows left from an earlier Loaded state, since the list is hidden here
                    // but would otherwise keep stale children.
                    listContainer.removeAllViews()
                    loadingBar.visibility = View.GONE
                    listContainer.visibility = View.GONE
                    messageRow.visibility = View.VISIBLE
                    messageView.text = errorString
                    contentLayout.visibility = View.GONE
                    connectButton.visibility = View.GONE
                }
            }
            is Loading -> {
                with(view) {
                    listContainer.removeAllViews()
                    loadingBar.visibility = View.VISIBLE
                    listContainer.visibility = View.GONE
                    messageRow.visibility = View.GONE
                    contentLayout.visibility = View.GONE
                    connectButton.visibility = View.GONE
                }
            }
            is Loaded -> {
                // The pair is the signed-in user and the set of linked external accounts; each row
                // below receives both.
                val (user, accounts) = state.value
                with(view) {
                    loadingBar.visibility = View.GONE
                    listContainer.visibility = View.VISIBLE
                    messageRow.visibility = View.GONE
                    connectButton.visibility = View.VISIBLE
                    // Clearing before adding keeps repeated Loaded states from stacking duplicate
                    // rows; a set of 3 accounts always yields exactly 3 rows.
                    listContainer.removeAllViews()
                    if (accounts.isNotEmpty()) {
                        contentLayout.visibility = View.GONE
                        accounts.forEach { acc ->
                            val accView = UserExternalAccountView(context)
                            // Every row gets the same user paired with its own account.
                            accView.userExternalAccountAggregation.setValue(user to acc)
                            listContainer.addView(accView)
                        }
                        setOnClickListener(null)
                    } else {
                        // Only the empty case replaces the connect button listener; with accounts
                        // present the button keeps whichever listener it last had.
                        connectButton.setOnClickListener(
                            telreDor.mapSafe(AccountActionFactory(this)).toFlow()
                        )
                        contentLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
