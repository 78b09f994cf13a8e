package com.syvorix.android.everyfad.screen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView
import com.syvorix.android.femaentities.design.stackitems.BaseStackItem
import com.syvorix.android.femaentities.entities.ActedIn_Aggregation
import com.syvorix.android.femaentities.entities.JobDepartment
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation
import com.syvorix.android.moviesfad.screen.MovieCastCrewStackItem
import com.syvorix.android.everyfad.R
import com.syvorix.android.everyfad.view.ImageCardView
import com.syvorix.android.everyfad.view.LoadingView
import com.syvorix.android.femaentities.TaggedData
import com.syvorix.android.femaentities.design.binding.bindText
import app.entity.Entity
import app.ui.theme.DesignApplication
import app.ui.stack2.StackManager
import ui.transition.holder.RecyclerViewSharedElementMapper
import app.ui.widget.AutoColumnRecyclerView
import app.ui.util.Either
import app.ui.list.ConcatAdapter
import app.ui.list.GridSpacingDecoration
import com.syvorix.android.utils.singleton.errors.NotInitializedException
import app.list.async.AsyncAdapter
import app.list.async.ViewHolder
import com.syvorix.dataflow.Source
import com.syvorix.dataflow.async.AsyncValue
import com.syvorix.dataflow.async.Loaded
import app.data.async.Loading
import app.data.async.NotLoaded
import app.data.async.Observable
import com.syvorix.dataflow.async.Unavailable
import com.syvorix.dataflow.async.transform.just
import com.syvorix.dataflow.async.transform.nullState
import com.syvorix.dataflow.async.transform.transformSync
import f.a.c.observer.ChangeListener
import app.core.android.extensions.applyPadding
import app.core.android.extensions.getString
import app.core.android.extensions.tagged
import util.view.text.applyDefaultStyle

abstract class AbstractCastCrewStackItem<T>(layoutStackManager: StackManager) : BaseStackItem<PaddedRecyclerView>(layoutStackManager) {

	var castAdapter: CastAdapter? = null
	var crewAdapter: CrewAdapter? = null

	val contentState = nullState<TaggedData<T>>()

	override fun createView(): PaddedRecyclerView {
		val ctx = context
		// Any subclass other than MovieCastCrewStackItem makes this cast throw ClassCastException.
		val item = this as MovieCastCrewStackItem

		val cast = CastAdapter(ctx, item.actedInListView)
		val crew = CrewAdapter(context, item.workedOnSetView)

		val concatAdapter = ConcatAdapter(cast, crew)
		// Stable ids come from each adapter's getItemId, which hashes the entry at that position.
		concatAdapter.setHasStableIds(true)

		val ret = AutoColumnRecyclerView(context, ImageCardView.columnWidth).apply {
			startPadding.value = 0
			applyPadding(this, (DesignApplication.instance ?: throw NotInitializedException(DesignApplication::class.java)).paddingMedium)
			addItemDecoration(GridSpacingDecoration((DesignApplication.instance ?: throw NotInitializedException(DesignApplication::class.java)).smallPadding))
			minColumnCount = 3
			applyDefaultBehaviorInLayoutManager = true
		}
		// The span lookup needs both adapters to size its entries. The !! throws if the view has
		// no layout manager yet.
		ret.layoutManager!!.spanSizeLookup = HeaderSpanSizeLookup(cast, crew, ret)
		ret.adapter = concatAdapter

		// The finder uses these references to map an entity to a position. unbindView clears them.
		castAdapter = cast
		this.crewAdapter = crew

		return ret
	}

	override fun unbindView(view: PaddedRecyclerView) {
		super.unbindView(view)
		castAdapter = null
		this.crewAdapter = null
	}

	override fun isContentPersistent(): Boolean {
		return false
	}

	override fun getContentTransition(): CastCrewItemFinder {
		return CastCrewItemFinder()
	}

	class CastAdapter(private val context: Context, cast: Observable<TaggedData<List<ActedIn_Aggregation>>>) : AsyncAdapter(), ChangeListener<AsyncValue<TaggedData<List<ActedIn_Aggregation>>>> {

		private val castSource: Observable<TaggedData<List<ActedIn_Aggregation>>>
		private var castState: AsyncValue<TaggedData<List<ActedIn_Aggregation>>>? = null

		init {
			this.castSource = cast
			castState = cast.value
			this.castSource.changes.listeners.addListener(this)
		}

		override fun getItemId(i: Int): Long {
			// The id is the entry's hashCode, or 0 for a null entry. It is only asked for
			// positions below getItemCount, which is 0 unless the state is Loaded.
			return getCastAt(i)?.hashCode()?.toLong() ?: 0
		}

		override fun getItemViewType(i: Int): Int {
			return 0
		}

		override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder<*> {
			val v: View
			when (i) {
				0 -> v = ImageCardView.pool.acquire(context)
				else -> throw IllegalStateException()
			}
			return ViewHolder(v)
		}

		override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
			// Binding only happens while Loaded, because getItemCount is 0 in every other state.
			val data = (castState as Loaded<TaggedData<List<ActedIn_Aggregation>>>).value
			val aggregation = data.data[position]
			val ctrl = (holder.itemView as ImageCardView).controller
			ctrl.card.setValue(data.withData(aggregation))
		}

		override fun onDataChanged(source: Source<out AsyncValue<TaggedData<List<ActedIn_Aggregation>>>>, newData: AsyncValue<TaggedData<List<ActedIn_Aggregation>>>) {
			// The update waits until no computation is running. It reads the source's current
			// value instead of newData, so the latest state wins.
			runWhenNotComputing {
				castState = castSource.value
				notifyDataSetChanged()
			}
		}

		override fun getItemCount(): Int {
			val state = castState
			return when {
				state is Loaded -> state.value.data.size
				else -> 0
			}
		}

		fun getCastAt(i: Int): ActedIn_Aggregation? {
			// Throws ClassCastException when the state is not Loaded.
			return (castState as Loaded<TaggedData<List<ActedIn_Aggregation>>>).value.data[i]
		}
	}

	class CastCrewItemFinder : RecyclerViewSharedElementMapper<AbstractCastCrewStackItem<*>, Entity>("EXTRA_PRESENTED_OBJECT_TAG") {

		override fun getRecyclerView(tag: AbstractCastCrewStackItem<*>): RecyclerView {
			return tag.currentContentView
		}

		override fun findItemPosition(tag: AbstractCastCrewStackItem<*>, `object`: Entity): Int {
			val castAdapter = tag.castAdapter
			if (castAdapter != null) {
				val castCount = castAdapter.itemCount
				for (j in 0 until castCount) {
					// The match is by identity (===), so only the same instance is found, not an
					// equal one.
					if (castAdapter.getCastAt(j) === `object`)
						return j
				}
				// Crew items follow the cast items in the concatenated adapter
				val crewAdapter = tag.crewAdapter!!
				val crewCount = crewAdapter.itemCount
				for (j in 0 until crewCount) {
					if (crewAdapter.getCrewAt(j) === `object`)
						return castCount + j
				}
			}
			// -1 means not found, including after unbindView has cleared the adapters.
			return -1
		}
	}

	class CrewAdapter(private val context: Context, private val crew: Observable<TaggedData<Collection<WorkedOn_Aggregation>>>) : AsyncAdapter(), ChangeListener<Any?> {

		private val crewSource: Observable<TaggedData<List<Either<JobDepartment, WorkedOn_Aggregation>>>>
		private var crewState: AsyncValue<TaggedData<List<Either<JobDepartment, WorkedOn_Aggregation>>>>

		init {

			// The collection becomes one list mixing department headers (Left) and crew entries
			// (Right).
			crewSource = this.crew.mapSafe { (user, workedOns) ->
				just(workedOns).transformSync(
					PersonNameSelector(user),
					WorkRoleNameSelector,
					WorkRoleDepartmentSelector,
					CrewGroupBuilder(user)
				)
			}

			this.crewState = this.crewSource.value
			this.crewSource.changes.listeners.addListener(this)
		}

		override fun getItemId(i: Int): Long {
			val e = getCrewAt(i)
			// A null entry gets the id -1, whereas the cast adapter uses 0.
			return e?.hashCode()?.toLong() ?: -1
		}

		/**
		 * View types: 0 is a department header, 1 is the loading row, 2 is a crew card. NotLoaded
		 * is never queried, because its item count is 0.
		 */
		override fun getItemViewType(i: Int): Int {
			return when (val state = crewState) {
				is NotLoaded -> throw IllegalStateException()
				is Loading -> 1
				is Loaded -> when (state.value.data[i]) {
					is Either.Left -> 0
					is Either.Right -> 2
				}
			}
		}

		override fun getItemCount(): Int {
			val state = crewState
			// Loading shows a single placeholder row.
			return when (state) {
				is Loading -> 1
				is NotLoaded -> 0
				is Loaded -> state.value.data.size
			}
		}

		override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder<*> {
			val v: View
			when (i) {
				0 -> {
					v = TextView(context, null, android.R.attr.textAppearanceLarge).apply {
						applyDefaultStyle()
					}
				}

				1 -> v = LoadingView.pool.acquire(context)

				2 -> v = ImageCardView.pool.acquire(context)
				else -> throw IllegalStateException()
			}
			return ViewHolder(v)
		}

		override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
			when (val s = crewState) {
				is Loading -> Unit
				is NotLoaded -> throw IllegalStateException()
				is Loaded -> when (val entry = s.value.data[position]) {
					is Either.Left -> {
						val tv = holder.itemView as TextView
						val department = entry.value
						// A null department is labelled with the common "other" string.
						tv.bindText(department?.name ?: just(getString(R.string.utils_common_other)))
					}
					is Either.Right -> (holder.itemView as ImageCardView).controller.card.setValue(tagged(entry.value, s.value.user))
				}
			}
		}

		override fun onDataChanged(source: Source<out Any?>, newData: Any?) {
			runWhenNotComputing {
				crewState = crewSource.value
				notifyDataSetChanged()
			}
		}

		fun getCrewAt(i: Int): Any? {
			// Returns a header's department or a crew entry, and null for any state that is not
			// Loaded.
			return when (val s = crewState) {
				is Unavailable -> null
				is Loaded -> s.value.data[i].value
			}
		}
	}
}
