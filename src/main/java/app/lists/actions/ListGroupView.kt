/*
 * Drawer group that lists the user's lists, filtered per list by an asynchronous predicate, and
 * binds each row's selection, badge count and long-click actions. visibleLists is recomputed
 * whenever the user or the filter changes. Each emission posts a DrawerToggleAction carrying an
 * AdapterRefresher for this view. bindItem and getItemCount read the lists signal, which init
 * assigns from visibleLists.value. The expanded state is stored under PREF_LISTS_EXPANDED.
 */
package app.lists.actions

import app.data.async.mapSafe
import android.preference.PreferenceManager
import app.core2.TaggedData
import app.data.async.FlowStrategies
import app.data.async.Loaded
import app.data.async.MutableObservable
import app.data.async.Observable
import app.data.async.Signal
import f.a.c.o.state.ConstantValueState
import app.dataflow.operators.EqualsPredicate
import app.dataflow.operators.ParcelUtil
import app.dataflow.operators.ParcelUtil.createEmptyField
import app.entity.display2.PropertyBinder
import app.entity.display2.PropertyKey
import app.actions.performable.PerformableActionSet
import app.list.actions.listDataHolder
import app.ui.drawer.DrawerContainerLayout
import app.ui.entity.view.DrawerToggleAction
import app.ui.entity.view.EntityItemView
import app.ui.entity.view.ListRowView
import app.ui.widget.BadgeLayout2
import app.util.forUser
import app.util.latest
import com.syvorix.android.femaentities.design.views.drawer.DrawerGroupView
import com.syvorix.android.femaentities.entities.ListUser_Aggregation
import com.syvorix.android.femaentities.entities.User
import data.result.transform.attributeOfValue
import data.result.transform.reduceAttributes
import data.result.transform.stateOf
import app.view.binding.filterAsync
import app.view.binding.listenWithKey
import app.view.binding.orDefaultFlow
import app.view.binding.valueOr
import view.binding.setOnLongClickListener

class ListGroupView(
	private val user: Observable<User>,
	@JvmField val layoutManager: DrawerContainerLayout
) : DrawerGroupView(layoutManager.context) {

	val selectedList = createEmptyField<ListUser_Aggregation>()
	/**
	 * The default filter returns an attribute holding true for every list, so all lists are
	 * visible until a new filter is set.
	 */
	val filter: MutableObservable<(TaggedData<ListUser_Aggregation>) -> Observable<Boolean>> =
		stateOf<(TaggedData<ListUser_Aggregation>) -> Observable<Boolean>> { attributeOfValue(true) }

	/**
	 * Starts as Signal.PENDING, so getItemCount reports 0 until a Loaded value is assigned.
	 */
	@JvmField var lists: Signal<List<TaggedData<ListUser_Aggregation>>> = Signal.PENDING as Signal<List<TaggedData<ListUser_Aggregation>>>
	/**
	 * Combines user and filter synchronously. The user's lists are narrowed with forUser, then
	 * filterAsync applies the filter's per-list Boolean observable.
	 */
	@JvmField val visibleLists: Observable<List<TaggedData<ListUser_Aggregation>>> = reduceAttributes(
		arrayOf<Observable<*>>(user, filter),
		FlowStrategies.SYNC
	) { list ->
		val user = list[0].value as User
		@Suppress("UNCHECKED_CAST")
		val filterFun = list[1].value as (TaggedData<ListUser_Aggregation>) -> Observable<Boolean>
		user.listDataHolder.lists
			.forUser(user)
			.filterAsync(filterFun)
	}

	init {
		listenWithKey(visibleLists, false) {
			// The refresh is posted to the adapter as a toggle action rather than applied inline.
			adapter.post(DrawerToggleAction(this, AdapterRefresher(this)))
		}

		// Takes the value current at construction. If it is not Loaded, the group shows no items.
		lists = visibleLists.value

		preferenceKey = PREF_LISTS_EXPANDED
		// Defaults to expanded when the preference has never been written.
		open.value = PreferenceManager.getDefaultSharedPreferences(context)
			.getBoolean(PREF_LISTS_EXPANDED, true)
	}

	override fun bindItem(view: ListRowView<*>, position: Int) {
		@Suppress("UNCHECKED_CAST")
		val item = attributeOfValue((lists as Loaded<List<TaggedData<ListUser_Aggregation>>>).value[position])
		view as EntityItemView<ListUser_Aggregation>

		view.controller.state.setSource(item)

		// selected is true when selectedList equals this row's latest item under EqualsPredicate.
		// A missing item value is compared as null.
		view.selected.bindTo(
			ParcelUtil.combineTwoFields(selectedList,
				item.latest().valueOr(null),
				EqualsPredicate.INSTANCE
			) as app.dataflow.Field2<Boolean>
		)

		(view.icon as BadgeLayout2).badgeCount.bindTo(
			item
				.flatMap(UserListTransformer.INSTANCE)
				.flatMap(UserListCountLoader.INSTANCE)
				.valueOr(null)
		)

		view.setOnLongClickListener(
			((item.flatMapWithStrategy<PerformableActionSet>(FlowStrategies.SYNC, ListEntryLoader())
				?: ConstantValueState.NULL_STATE) as Observable<PerformableActionSet>)
				.orDefaultFlow()
				.mapSafe(ActionLongClickFactory.INSTANCE)
				.valueOr(null)
		)
	}

	override fun createItemView(): ListRowView<*> {
		return ListsItemView(
			layoutManager,
			layoutManager.context
		).apply {
			// Rows never show a subtitle.
			controller.setPriority(
				PropertyKey.SUBTITLE,
				PropertyBinder.Priority.DO_NOT_SHOW
			)
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun getItemCount() =
		(lists as? Loaded<List<TaggedData<ListUser_Aggregation>>>)?.value?.size ?: 0

	companion object {
		const val PREF_LISTS_EXPANDED = "drawer_lists_opened"
	}
}
