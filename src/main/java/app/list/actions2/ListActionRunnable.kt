package app.list.actions2

import android.content.Context
import android.view.View
import android.widget.Toast
import fema.moviesfad.R
import app.util.CommonHelpers
import app.events.userlist.items.AddUserListItemEvent
import app.events.userlist.items.RemoveUserListItemEvent
import app.list.actions.ListLimitToastAction
import app.sync.FakeUidsInfo
import app.view.main.MainThread
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation
import com.syvorix.android.femaentities.entities.UserList
import com.google.android.material.snackbar.Snackbar
import app.util.ViewUtils
import org.threeten.bp.Instant

internal class ListActionRunnable(
	private val owner: ListEntryClickAction,
	private val context: Context,
	private val view: View?
) : Runnable {
	override fun run() {
		val owner = owner
		val entityAggregation = owner.entityListAggregation
		val message: String
		if (entityAggregation != null) {
			//Remove entity from the list

			val user = owner.handler.user
			val timestamp = Instant.now()
			val aggregationUid = entityAggregation.latestUid

			// The removal is saved as an event for the aggregation uid with an empty FakeUidsInfo,
			// relating the user and aggregation uids.
			RemoveUserListItemEvent(
				ViewUtils.generateUUID(),
				user,
				timestamp,
				1,
				mapOf<String, Any>("entity_user_list_aggregation" to aggregationUid),
				FakeUidsInfo(),
				ViewUtils.setOf(user.latestUid, aggregationUid)
			).save()

			message = ViewUtils.getString(R.string.everyfad_lists_x_removed_from_y, owner.label, owner.listName)
		} else {
			//Add entity to the list. If the list already holds 10000 entities, show a toast and don't add
			val user = owner.handler.user
			// Throws ClassCastException if owner.list is not a UserList.
			val usersLists = owner.list as UserList
			val entity = owner.handler.entity

			// A null current set skips the limit check, so the item is added even when the size is
			// not yet known.
			@Suppress("UNCHECKED_CAST")
			val existing = usersLists.entities(user).getCurrent() as Set<EntityUserList_Aggregation>?
			val canSchedule = if (existing != null && existing.size >= 10000) {
				MainThread.postOrRun(false, ListLimitToastAction(context))
				false
			} else {
				AddUserListItemEvent.create(user, entity, usersLists)
				true
			}

			if (canSchedule) {
				message = ViewUtils.getString(R.string.everyfad_lists_x_added_to_y, owner.label, owner.listName)
			} else {
				// At the limit, only ListLimitToastAction is shown, with no snackbar or second
				// toast.
				return
			}
		}
		//If view is not null show a snack bar, otherwise a toast
		if (view != null) {
			// A duration of -1 is Snackbar.LENGTH_SHORT.
			Snackbar.make(view, message, -1).show()
		} else {
			// The condition is always true, so this toast is always short, like the snackbar. This
			// runs on TaskRunner's executor, so the toast is shown on the main thread.
			MainThread.postOrRun(false) { Toast.makeText(context, message, if (-1 == -1) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show() }
		}
	}
}
