/*
 * Handles a tap on a list row, either removing the entity from a list or adding it. When an
 * aggregation is given, it saves a removal event on a background executor, tagged with the user's
 * and the aggregation's latest uids. Otherwise it adds the entity to the list through an
 * AddToListTask, or shows a toast once the list holds 10000 items.
 */
package app.list.actions

import android.view.View
import android.widget.Toast
import fema.moviesfad.R
import app.util.MapUtils
import app.events.userlist.items.RemoveUserListItemEvent
import app.sync.FakeUidsInfo
import app.ui.util.TaskRunner
import app.util.EntityUtils
import app.util.SetUtils
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation
import com.syvorix.android.femaentities.entities.List
import com.syvorix.android.femaentities.entities.UserList
import org.threeten.bp.Instant

class AddToListClickListener(private val aggregation: EntityUserList_Aggregation?, private val list: List?, private val listContext: ListItemClickFactory) : View.OnClickListener {

	override fun onClick(v: View) {
		if (aggregation != null) {
			//Remove from list
			TaskRunner.runOnExecutor {
				val user = listContext.user
				val creationDate = Instant.now()
				val listAggrUid = aggregation.latestUid
				val uid = EntityUtils.generateUUID()
				val fakeUids = FakeUidsInfo()
				// The event names the aggregation uid under the "entity_user_list_aggregation" key
				// and lists both the user uid and the aggregation uid in its uid set.
				RemoveUserListItemEvent(
						uid,
						user,
						creationDate,
						1,
						MapUtils.map<String, Any>("entity_user_list_aggregation", listAggrUid),
						fakeUids,
						SetUtils.set(user.latestUid, listAggrUid)
				).save()
			}
		} else {
			//Add to list, show toast when limit is reached
			val context = v.context
			val user = listContext.user
			// When aggregation is null, list must be a non-null UserList, or this cast throws.
			val list = list as UserList
			val entity = listContext.listBuilder.entity

			// If the list's entities are not loaded yet, the count falls back to 0, so the add
			// always passes the limit check in that case.
			val listItemsCount = list.entities(user).valueOrNull()?.size ?: 0
			if (listItemsCount < 10000) {
				//List items limit not reached, add to list
				val task = AddToListTask(user, entity, list)
				TaskRunner.runOnExecutor(task)
			} else {
				//List items limit reached, show toast
				Toast.makeText(context, context.getString(R.string.everyfad_add_item_to_list_list_items_limit_reached, 10000), Toast.LENGTH_SHORT).show()
			}
		}
	}
}
