/*
 * Builds a dialog that lists the user's lists, filtered by the entity's type, followed by two
 * buttons. Each list row is a checkable row that is ticked when the entity is already in that
 * list. The DialogBuilder puts a RecyclerView into a BaseListView, and both share the same lists
 * source. ListsAdapter keeps the latest loaded lists and redraws on the main thread whenever the
 * source changes. Until the lists load, only the two buttons show. alertView is held on the outer
 * class so the adapter can hand it to the button listeners.
 */
package app.list.actions

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fema.moviesfad.R
import app.entity.accessor.NameProvider
import app.dataflow.Field2
import app.core.dataflow.ui.DialogBuilder
import app.view.binding.transformComputed
import app.view.binding.valueOr
import view.binding.setChecked
import view.binding.setEnabled
import view.binding.setOnClickListener
import app.data.async.FlowStrategies
import app.data.async.Loaded
import app.data.async.Observable
import app.data.async.Signal
import data.result.transform.combineAttributes
import app.view.binding.isNotNull
import f.a.c.observer.ChangeListener
import app.entity.Entity
import app.list.async.AsyncAdapter
import app.list.async.ViewHolder
import app.ui.binding.bindText
import app.ui.gallery.BaseListView
import app.ui.util.createStyledContext
import app.ui.widget2.CheckableRow
import app.util.attachTo
import app.util.formatResString
import app.util.getResString
import app.view.main.MainThread.runOnMainThread
import unnamed.DialogClickListener
import com.syvorix.android.femaentities.entities.ListUser_Aggregation
import com.syvorix.android.femaentities.entities.User

/**
 * View types. All list rows come first, then the button rows.
 */
private const val TYPE_LIST = 0
private const val TYPE_BUTTON = 1

class ListsForEntityAlertDialog(val context: Context,
								private val user: User, private val entity: Entity) {

	val dialog: DialogBuilder = context.createStyledContext().apply {
		val listGroupRepository = user.listDataHolder

		//Lists to show, filtered by the entity's type
		val groups = listGroupRepository.listsOfService.transformComputed(ListDefaultTypeFunction(listGroupRepository), ListsFilter(entity.entityTypeMetadata))

		val mainLayout = BaseListView<List<ListUser_Aggregation>>(this@ListsForEntityAlertDialog.context)
		val recyclerView = RecyclerView(this@ListsForEntityAlertDialog.context)
		recyclerView.layoutManager = LinearLayoutManager(this@ListsForEntityAlertDialog.context)

		recyclerView.adapter = ListsAdapter(this@ListsForEntityAlertDialog.context, user, entity, groups)
		mainLayout.addView(recyclerView)
		mainLayout.attribute.setSource(groups)

		setView(mainLayout)


		// Entities that are not a NameProvider get the plain title. Otherwise the title follows
		// the name flow as it loads.
		val entityTitle = (entity as? NameProvider)?.getName(user)
		if (entityTitle == null) setTitleRes(R.string.everyfad_lists) else {

			//Show the entity's name in the title once it is loaded
			val title = entityTitle.asFlow().map {
				// Any state other than Loaded, such as pending, keeps the plain title without the
				// name.
				when (it) {
					is Loaded -> formatResString(R.string.everyfad_lists_with_x, it.value)
					else -> getResString(R.string.everyfad_lists)
				}
			}

			setTitleFlow(title)
		}
	}

	/**
	 * Stays null until something assigns it. getAlertView returns whatever is set at call time.
	 */
	var alertView: AlertDialog? = null

	inner class ListsAdapter(@JvmField val context: Context, @JvmField val user: User, private val entity: Entity,
							 private val lists: Observable<List<ListUser_Aggregation>>) : AsyncAdapter<RecyclerView.ViewHolder>(), ChangeListener<Any> {

		/**
		 * Starts as PENDING, so listCount is 0 and only the buttons show until the first load.
		 */
		private var loadedLists: Signal<List<ListUser_Aggregation>> = Signal.PENDING as Signal<List<ListUser_Aggregation>>

		init {
			// Listen before taking the current value, so a load that ends between the two is seen.
			lists.asFlow().listeners.addListener(this)
			loadedLists = lists.value
		}

		/**
		 * newData is ignored, and the current value is re-read from lists. The work is posted to
		 * the main thread because adapter notifications must run there.
		 */
		override fun onChanged(source: Field2<out Any>, newData: Any) {
			runOnMainThread {
				loadedLists = lists.value
				notifyDataSetChanged()
			}
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val v = when (viewType) {
				TYPE_LIST -> ListView(context, entity)
				TYPE_BUTTON -> Button(context, null, android.R.attr.buttonBarButtonStyle)
				else -> throw IllegalStateException()
			}
			return ViewHolder(v).also { it.attachTo(parent) }
		}

		/**
		 * For example, with 3 loaded lists, positions 0–2 are list rows and positions 3 and 4 are
		 * buttons, out of 5 items.
		 */
		override fun getItemViewType(position: Int) = when {
			position >= listCount() -> TYPE_BUTTON
			else -> TYPE_LIST
		}

		override fun getItemCount() = listCount() + 2

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			val viewHolder = holder as ViewHolder<*>
			when (viewHolder.itemViewType) {
				TYPE_LIST -> (viewHolder.view as ListView).let {
					// List rows exist only when listCount is above 0, which needs loadedLists to
					// be Loaded, so this cast holds.
					val aggr = (loadedLists as Loaded<List<ListUser_Aggregation>>).value[position]
					it.text.bindText(aggr.getName(user))

					//The entry of this entity in the list, if any
					val listEntry = aggr.list(user).flatMap(ListSourceFactory(it, user))
					// The row and its checkbox stay disabled until the entity's entry in this list
					// has resolved.
					val loaded = listEntry.isReady()
					it.setEnabled(loaded)
					it.checkBox.setEnabled(loaded)
					// The box is ticked when an entry exists, and stays unticked while the entry
					// is still loading.
					it.checkBox.setChecked(listEntry.isNotNull().valueOr(false))

					//Clicking adds the entity to the list or removes it
					val clickFlow = combineAttributes(arrayOf(aggr.list(user), listEntry), FlowStrategies.DEFAULT, ListItemClickFactory(it, user)).valueOr(null)

					it.setOnClickListener(clickFlow)

					//When clicking on the checkbox, call the click listener too
					it.checkBox.setOnClickListener(clickFlow)
				}
				TYPE_BUTTON -> (viewHolder.view as TextView).let {
					// The offset past the lists picks the button: 0 for the first and 1 for the
					// second.
					when (position - listCount()) {
						0 -> {
							it.setText(R.string.everyfad_add_list_title)
							// Opens the add-list dialog; the other button opens the lists screen.
							it.setOnClickListener(DialogClickListener(0, this@ListsAdapter))
						}
						1 -> {
							it.setText(R.string.everyfad_manage_lists)
							it.setOnClickListener(DialogClickListener(1, this@ListsAdapter))
						}
						else -> throw IllegalStateException()
					}
				}
				else -> throw IllegalStateException()
			}
		}

		/**
		 * The dialog the lists are shown in, which the manage-lists button closes.
		 */
		fun getAlertView(): AlertDialog? = alertView

		/**
		 * Any signal that is not Loaded counts as zero lists.
		 */
		private fun listCount() = (loadedLists as? Loaded<List<ListUser_Aggregation>>)?.value?.size ?: 0
	}

	/**
	 * A checkable row that keeps the entity the dialog was opened for.
	 */
	class ListView(ctx: Context, @JvmField val entity: Entity) : CheckableRow(ctx)
}
