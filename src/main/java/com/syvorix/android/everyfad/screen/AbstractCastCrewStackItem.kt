/*
 * Shows a movie's cast followed by its crew in one grid. createView builds a cast adapter and a
 * crew adapter over the item's actedIn and workedOn observables, joins them cast-first in a
 * ConcatAdapter, and places them in an auto-column grid. Each adapter reads its source at
 * construction, listens for changes, and re-reads and refreshes the whole list on each change.
 * onContentViewDetached removes those listeners and clears the adapter fields. CastCrewItemFinder
 * uses the same fields to turn an entity into a position in the combined list for shared-element
 * transitions.
 */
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
import fema.moviesfad.R
import app.ui.card.MediaCard2 as ImageCardView
import app.ui.card.ProgressFrame as LoadingView
import app.core2.TaggedData
import app.ui.binding.bindText
import app.entity.Entity
import app.ui.theme.DesignApplication
import app.ui.stack2.StackManager
import ui.transition.holder.RecyclerViewSharedElementMapper
import app.ui.widget.AutoColumnRecyclerView
import app.ui.util.Either
import app.ui.list.ConcatAdapter
import app.ui.list.GridSpacingDecoration
import app.base2.BaseApplication.NotInitializedException
import app.list.async.AsyncAdapter
import app.list.async.ViewHolder
import app.dataflow.Field2 as Source
import app.data.async.Signal as AsyncValue
import app.data.async.Loaded
import app.data.async.Loading
import app.data.async.NotLoaded
import app.data.async.Observable
import app.data.async.NotLoaded as Unavailable
import data.result.transform.attributeOfValue as just
import data.result.transform.nullState
import app.view.binding.transformSync
import app.screen.entityselect.PersonNameSelector
import app.screen.entityselect.WorkRoleNameSelector.INSTANCE as WorkRoleNameSelector
import app.screen.entityselect.WorkRoleDepartmentSelector.INSTANCE as WorkRoleDepartmentSelector
import app.screen.entityselect.CrewGroupBuilder
import app.screen.entityselect.HeaderSpanSizeLookup
import f.a.c.observer.ChangeListener
import app.util.ViewUtils
import app.util.ViewUtils.getString
import app.ui.util.ViewStyles

abstract class AbstractCastCrewStackItem<T>(layoutStackManager: StackManager) : BaseStackItem<PaddedRecyclerView>(layoutStackManager) {

	var castAdapter: CastAdapter? = null
	var crewAdapter: CrewAdapter? = null

	val contentState = nullState<TaggedData<T>>()

	override fun createView(): PaddedRecyclerView {
		val ctx = context
		// Requires the instance to be a MovieCastCrewStackItem; any other subclass fails here with
		// ClassCastException.
		val item = this as MovieCastCrewStackItem

		val cast = CastAdapter(ctx, item.actedIn)
		val crew = CrewAdapter(context, item.workedOn)

		val concatAdapter = ConcatAdapter(listOf(cast, crew))
		// The stable ids come from each adapter's getItemId, which uses hash codes of the entries.
		concatAdapter.setHasStableIds(true)

		// The column count follows from the card width, with at least 3 columns.
		val ret = AutoColumnRecyclerView(context, ImageCardView.companion.cardWidth).apply {
			startPadding.value = 0
			ViewUtils.setPaddingAll(this, (DesignApplication.instance ?: throw NotInitializedException(DesignApplication::class.java)).mediumPadding)
			addItemDecoration(GridSpacingDecoration((DesignApplication.instance ?: throw NotInitializedException(DesignApplication::class.java)).smallPadding))
			minColumnCount = 3
			applyDefaultBehaviorInLayoutManager = true
		}
		// The !! relies on AutoColumnRecyclerView having a layout manager as soon as it is
		// constructed.
		ret.layoutManager!!.spanSizeLookup = HeaderSpanSizeLookup(cast, crew, ret)
		ret.adapter = concatAdapter

		// Stored so that the item finder and the detach step can reach the live adapters.
		castAdapter = cast
		this.crewAdapter = crew

		return ret
	}

	override fun onContentViewDetached(view: View) {
		super.onContentViewDetached(view)
		// Removing the listeners stops the sources from notifying detached adapters; nulling the
		// fields makes indexOfItem return -1 afterwards.
		castAdapter?.release()
		this.crewAdapter?.release()
		castAdapter = null
		this.crewAdapter = null
	}

	override fun isContentPersistent(): Boolean {
		return false
	}

	override fun getContentTransition(): CastCrewItemFinder {
		return CastCrewItemFinder()
	}

	class CastAdapter(private val context: Context, cast: Observable<TaggedData<List<ActedIn_Aggregation>>>) : AsyncAdapter<ViewHolder<*>>(), ChangeListener<AsyncValue<TaggedData<List<ActedIn_Aggregation>>>> {

		private val castSource: Observable<TaggedData<List<ActedIn_Aggregation>>>
		private var castState: AsyncValue<TaggedData<List<ActedIn_Aggregation>>>? = null

		init {
			this.castSource = cast
			// The current value is read before the listener is added, so the list is filled even
			// if no change ever fires.
			castState = cast.value
			this.castSource.asFlow().listenerSet().addListener(this)
		}

		override fun getItemId(i: Int): Long {
			// The id is the aggregation's hash code, or 0 for a null entry.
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
			// The cast to Loaded holds because getItemCount is 0 in every other state, so no
			// position is bound then.
			val data = (castState as Loaded<TaggedData<List<ActedIn_Aggregation>>>).value
			val aggregation = data.data[position]
			val ctrl = (holder.itemView as ImageCardView).controller
			// Each card gets the same tagged data, with one aggregation in place of the whole
			// list.
			ctrl.state.setValue(data.withData(aggregation))
		}

		override fun onChanged(source: Source<out AsyncValue<TaggedData<List<ActedIn_Aggregation>>>>, newData: AsyncValue<TaggedData<List<ActedIn_Aggregation>>>) {
			runWhenNotComputing {
				// Re-reads the source instead of using newData, inside runWhenNotComputing.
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

		/**
		 * Throws unless the state is Loaded and i is in range; indexOfItem stays within itemCount,
		 * which is 0 unless Loaded.
		 */
		fun getCastAt(i: Int): ActedIn_Aggregation? {
			return (castState as Loaded<TaggedData<List<ActedIn_Aggregation>>>).value.data[i]
		}

		fun release() {
			this.castSource.asFlow().listenerSet().remove(this)
		}
	}

	class CastCrewItemFinder : RecyclerViewSharedElementMapper<AbstractCastCrewStackItem<*>, Entity>("EXTRA_PRESENTED_OBJECT_TAG") {

		override fun getRecyclerView(tag: AbstractCastCrewStackItem<*>): RecyclerView {
			return tag.contentView as RecyclerView
		}

		/**
		 * Compares by identity (===), so an equal but distinct instance is not found. Example:
		 * with 4 cast rows and a crew match at crew index 2, the result is 4 + 2 = 6.
		 */
		override fun indexOfItem(tag: AbstractCastCrewStackItem<*>, `object`: Entity): Int {
			val castAdapter = tag.castAdapter
			if (castAdapter != null) {
				val castCount = castAdapter.itemCount
				for (j in 0 until castCount) {
					if (castAdapter.getCastAt(j) === `object`)
						return j
				}
				// Crew items follow the cast items in the concatenated adapter
				val crewAdapter = tag.crewAdapter!!
				// Crew positions count department header rows too, since getCrewAt also returns
				// header values.
				val crewCount = crewAdapter.itemCount
				for (j in 0 until crewCount) {
					if (crewAdapter.getCrewAt(j) === `object`)
						return castCount + j
				}
			}
			// -1 when nothing matches or when the adapters have been released.
			return -1
		}
	}

	/**
	 * Renders three row types: 0 is a department header TextView, 1 is a single loading row, and 2
	 * is a crew card.
	 */
	class CrewAdapter(private val context: Context, private val crew: Observable<out TaggedData<out Collection<WorkedOn_Aggregation>>>) : AsyncAdapter<ViewHolder<*>>(), ChangeListener<Any?> {

		private val crewSource: Observable<TaggedData<List<Either<JobDepartment, WorkedOn_Aggregation>>>>
		private var crewState: AsyncValue<TaggedData<List<Either<JobDepartment, WorkedOn_Aggregation>>>>

		init {

			// Re-derived on every change of the crew source. The entries pass through
			// PersonNameSelector, WorkRoleNameSelector, WorkRoleDepartmentSelector and
			// CrewGroupBuilder in that order, giving a list where Left holds a department and
			// Right holds a crew entry.
			crewSource = this.crew.flatMap { _, tagged -> val (user, workedOns) = tagged.user to tagged.data
				just(workedOns).transformSync(
					PersonNameSelector(user),
					WorkRoleNameSelector,
					WorkRoleDepartmentSelector,
					CrewGroupBuilder(user)
				) as Observable<TaggedData<List<Either<JobDepartment, WorkedOn_Aggregation>>>>
			}

			this.crewState = this.crewSource.value
			this.crewSource.asFlow().listenerSet().addListener(this)
		}

		override fun getItemId(i: Int): Long {
			val e = getCrewAt(i)
			return e?.hashCode()?.toLong() ?: -1
		}

		/**
		 * NotLoaded throws here, but getItemCount is 0 in that state, so no view type is ever
		 * asked for.
		 */
		override fun getItemViewType(i: Int): Int {
			return when (val state = crewState) {
				is NotLoaded -> throw IllegalStateException()
				is Loading -> 1
				is Loaded -> when (state.value.data[i]) {
					is Either.Left -> 0
					is Either.Right -> 2
					else -> throw IllegalStateException()
				}
				else -> throw IllegalStateException()
			}
		}

		/**
		 * Loading shows exactly one row, the loading view.
		 */
		override fun getItemCount(): Int {
			val state = crewState
			return when (state) {
				is Loading -> 1
				is NotLoaded -> 0
				is Loaded -> state.value.data.size
				else -> 0
			}
		}

		override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder<*> {
			val v: View
			when (i) {
				0 -> {
					v = TextView(context, null, android.R.attr.textAppearanceLarge).apply {
						ViewStyles.applyTextStyle(this)
					}
				}

				1 -> v = LoadingView.prefetcher.acquire(context)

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
						// A null department falls back to the shared "other" string, wrapped with
						// just because bindText takes a source.
						tv.bindText(department?.name ?: just(getString(R.string.utils_common_other)))
					}
					is Either.Right -> (holder.itemView as ImageCardView).controller.state.setValue(TaggedData(s.value.user, entry.value))
				}
			}
		}

		/**
		 * Like the cast adapter, this re-reads crewSource rather than using newData.
		 */
		override fun onChanged(source: Source<out Any?>, newData: Any?) {
			runWhenNotComputing {
				crewState = crewSource.value
				notifyDataSetChanged()
			}
		}

		/**
		 * Returns the Either's payload, a department or a crew entry, and null outside the Loaded
		 * state; getItemId then maps that null to -1.
		 */
		fun getCrewAt(i: Int): Any? {
			return when (val s = crewState) {
				is Unavailable -> null
				is Loaded -> s.value.data[i].value
				else -> null
			}
		}

		fun release() {
			this.crewSource.asFlow().listenerSet().remove(this)
		}
	}
}
