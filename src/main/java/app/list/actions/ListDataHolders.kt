package app.list.actions

import app.data.async.Observable
import app.data.async.WorkContext
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType
import com.syvorix.android.femaentities.entities.ListUser_Aggregation
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.UserList
import f.a.c.o.state.ConstantValueState

/**
 * The user's list repository, for Kotlin callers (ListDataHolderKt keeps one per user).
 */
val User.listDataHolder: UserListRepository
	get() = ListDataHolderKt.getListDataHolder(this)

/**
 * The default list type of a list (watchlist, watched, …) for the repository's user, or null for a
 * list without one (see ListsFilter).
 */
class ListDefaultTypeFunction(private val repository: UserListRepository) : (ListUser_Aggregation) -> Observable<out EveryfadServiceSupportedDefaultListType?> {
	override fun invoke(aggregation: ListUser_Aggregation): Observable<out EveryfadServiceSupportedDefaultListType?> =
		aggregation.list(repository.user).flatMap<EveryfadServiceSupportedDefaultListType?> { _: WorkContext, list: com.syvorix.android.femaentities.entities.List? ->
			if (list is UserList) list.defaultListTypeForService(repository.user) else ConstantValueState.NULL_STATE as Observable<EveryfadServiceSupportedDefaultListType?>
		}
}
