/*
 * Combines a set of displayable filters into one group filter whose AND/OR mode lives in isAnd,
 * and builds the views that edit it. The selected set and isAnd feed the parent class, and
 * filterState is derived from isAnd through SorterListLoader. Construction ends by calling
 * deselect, so a new group starts with the settings filters selected and AND mode. applyFilter
 * goes the other way: it splits a loaded composite filter, pushes matching parts into the settings
 * filters and hands the rest to nested groups, reusing existing ones before creating new ones.
 */
package app.filter.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import app.base2.BaseApplication
import app.core.DrawableIds
import app.core.StringResources2
import app.dataflow.Field2
import app.dataflow.MutableField
import app.dataflow.field.MutableState
import app.data.async.Observable
import app.dataflow.operators.CollectionSize
import app.entity.ReadOnlyEntity
import app.explore.creator.IconItem
import app.filter.display.FilterViews
import app.filter.display.SearchFilters
import app.ui.util.Dimens
import app.ui.widget.InfoSectionBase
import app.view.pool.ViewPools
import com.syvorix.android.femaentities.entities.User
import app.dataflow.operators.ParcelUtil.createSetField
import app.dataflow.FieldOpsKt.fieldOf as constantField
import data.result.transform.async
import data.result.transform.FlowKt
import app.view.binding.valueOr
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import unnamed.ItemFieldSelector
import data.result.transform.*
import view.binding.*
import java.util.WeakHashMap

/**
 * The parent gets a fixed group icon and title, the zipped isAnd and filters pair as its value,
 * and a state that isAnd flat-maps through AnyPredicateMapper over the filters.
 */
class FilterAggregator(
		forUser: Observable<User>,
		filterContext: SearchFilters,
		filters: MutableField<Set<DisplayableFilter<*>>> = createSetField(),
		private val isAnd: MutableField<Boolean> = MutableState(true),
		includeWatched: Boolean = true,
		private val allowSingle: Boolean = false) : DisplayableFilter<Pair<Boolean?, Set<DisplayableFilter<*>>>>(forUser, filterContext, false,
		BaseApplication.get().resources.getDrawable(DrawableIds.ic_flow_chart_black_24dp),
		getString(StringResources2.everyfad_filter_group),
		isAnd.zipWithMutable(filters),
		isAnd.flatMap(AnyPredicateMapper(filters)),
		constantField(true)) {
	
	/**
	 * The form the Java callers use: the trailing int marks the parameters left at their defaults
	 * (4: filters, 8: isAnd, 16: includeWatched, 32: allowSingle).
	 */
	constructor(
			forUser: Observable<User>,
			filterContext: SearchFilters,
			filters: MutableField<Set<DisplayableFilter<*>>>?,
			isAnd: MutableField<Boolean>?,
			includeWatched: Boolean,
			allowSingle: Boolean,
			defaults: Int
	) : this(forUser, filterContext,
			if (defaults and 4 != 0 || filters == null) createSetField() else filters,
			if (defaults and 8 != 0 || isAnd == null) MutableState(true) else isAnd,
			if (defaults and 16 != 0) true else includeWatched,
			if (defaults and 32 != 0) false else allowSingle)

	/**
	 * This is the very field passed in as filters, so a caller that supplied its own field sees
	 * every change made here.
	 */
	@JvmField
	val selected: MutableField<Set<DisplayableFilter<*>>> = filters
	
	/**
	 * Its filters list holds the fixed entries that deselect puts back into selected; any other
	 * entry in selected is treated as a nested FilterAggregator.
	 */
	@JvmField val settings = MovieShowFilters(forUser, filterContext, includeWatched)
	/**
	 * Derived from selected; it drives filterCount and the visibility of the AND/OR row.
	 */
	private val visibleItems = FlowKt.transformFieldPair(selected, VisibilityGetter.INSTANCE, StateGetter.INSTANCE, VisibleFilterSelector.INSTANCE)
	@JvmField val filterCount = visibleItems.map(CollectionSize.INSTANCE)
	/**
	 * Rebuilt whenever isAnd changes, with this group passed to SorterListLoader; filterField and
	 * filter below are the same object.
	 */
	@JvmField val filterState: Field2<app.filter.Filter2?> = isAnd.flatMap(SorterListLoader(this))
	/** The combined filter under the name the display options syncer reads it by. */
	@JvmField val filterField: Field2<app.filter.Filter2?> = filterState
	@JvmField val filter: Field2<app.filter.Filter2?> = filterState
	
	init {
		// Property initializers run in order before this block, so settings already exists here;
		// deselect reads settings.filters and would fail if this block came above it.
		deselect()
	}
	
	/**
	 * A horizontal row with a weighted label and a 40dp close button; both click listeners get a
	 * FilterRowFactory built from this group, the parent and the context.
	 */
	override fun createView(context: Context, parent: FilterAggregator): IconItem<*> {
		return IconItem<View>(context, false, {
			context.layout {
				orientation = LinearLayout.HORIZONTAL
				gravity = Gravity.CENTER_VERTICAL
				lparams(lp(MATCH_PARENT, WRAP_CONTENT))
				
				// The label text is the filter count mapped through TitleResolver and loaded
				// asynchronously.
				FilterViews.createLabel(context, filterCount.map(TitleResolver.INSTANCE).async()).run {
					lparams(lp(layoutWeight = 1f)) {
					}
					setOnClickListener(FilterClickListener(FilterRowFactory(this@FilterAggregator, parent, context)))
				}
				
				new<ImageButton> {
					prepareButton(this)
					scaleType = ImageView.ScaleType.CENTER_INSIDE
					setImageResource(DrawableIds.ic_close_black_24dp)
					finishButton(this)
					setOnClickListener(RemoveFilterClickListener(FilterRowFactory(this@FilterAggregator, parent, context)))
				}.lparams(lp(Dimens.DP40, Dimens.DP40)) {}
			}
		}, icon, name, false, 0)
	}
	
	/**
	 * OK only closes the dialog; Reset calls deselect.
	 */
	override fun select(context: Context) {
		context.createThemedContext().show {
			title(StringResources2.everyfad_filter)
			positiveButton(android.R.string.ok) {}
			negativeButton(StringResources2.utils_commons_reset) { _, _ -> deselect() }
			
			setView(buildLayout(context))
			onShow {
				// Dialog buttons exist only once the dialog is shown, so the Reset visibility is
				// bound here rather than when the dialog is built.
				val negativeButton = getButton(DialogInterface.BUTTON_NEGATIVE)
				// Reset is shown only when filterState is set.
				negativeButton.setVisible(filterState.isNotNull())
			}
		}
	}
	
	override fun deselect() {
		// A fresh LinkedHashSet copy keeps the settings order and drops every nested group.
		selected.setValue(LinkedHashSet<DisplayableFilter<*>>(settings.filters))
		isAnd.setValue(true)
		settings.filters.forEach { it.deselect() }
	}
	
	/**
	 * A new nested group below this one, the entry that adds a group to the visible filters.
	 */
	fun createChild(): FilterAggregator = createFilter()

	/**
	 * Same user and context, allowSingle set to true, and the defaults otherwise: a new empty set
	 * field, AND mode and watched items included.
	 */
	private fun createFilter(): FilterAggregator {
		return FilterAggregator(user, context, allowSingle = true)
	}
	
	/**
	 * The filter list of this aggregator as a view of its own (the filter page of the style
	 * pager): the same layout its dialog shows.
	 */
	fun createView(context: Context): LinearLayout = buildLayout(context)

	/**
	 * Three parts in a vertical layout: the list of selected filters, the add row and the AND/OR
	 * row.
	 */
	fun buildLayout(context: Context): LinearLayout {
		return context.layout {
			orientation = LinearLayout.VERTICAL
			InfoSectionBase(context, Dimens.dpToPx(400)).let {
				it.clipChildren = false
				it.setChildVerticalMargin(0)
				it.setLateralMargin(Dimens.DP16)
				// Each selected filter is turned into a view through ViewCache, keyed in a
				// WeakHashMap, so cached entries can go once their keys are no longer reachable.
				it.setDetailsInfo(selected.mapValues(ViewCache(this@FilterAggregator, WeakHashMap<Any, Any>(), context)))
				addView(it)
			}
			layout {
				val addDrawable = context.resources.getDrawable(DrawableIds.ic_add_black_24dp)
				val addText = getString(StringResources2.everyfad_filter_add_filter)
				val iconView = ViewPools.imageViews.obtain(context)
				InfoSectionBase.setIconDescription(iconView, addText, true)
				iconView.setImageDrawable(addDrawable)
				iconView.isLongClickable = false
				addView(iconView)
				
				textView {
					styleText()
					padding(Dimens.DP8)
					typeface = Typeface.DEFAULT_BOLD
					text = addText
				}
				
				padding(Dimens.DP16)
				gravity = Gravity.CENTER_VERTICAL
				styleLayout()
				minimumHeight = Dimens.DP48
				
				// Filters that can still be added, derived from selected; the row is hidden when
				// there are none.
				val addableFilters = FlowKt.transformFieldPair(selected,
						ItemFieldSelector.ITEM_FLAG,
						ItemFieldSelector.ITEM_STATE,
						VisibleFiltersBuilder(this@FilterAggregator, context))
				setVisible(addableFilters.isNotEmpty())
				// The click listener comes from user; until user has a value the row has no
				// listener.
				setOnClickListener(user.mapTo(DialogClickFactory(addableFilters, this@FilterAggregator, context)).valueOr(null))
			}
			
			// Shown only when more than one item is visible and either allowSingle is set or one
			// of them is a nested group. Example: at top level, genre and year alone hide it;
			// adding a nested group shows it. Inside a nested group, any two items show it.
			FilterViews.createAndOrRow(context, isAnd).also { row: View -> addView(row) }.setVisible(visibleItems.map { visibleItems ->
				visibleItems.size > 1 && (allowSingle || visibleItems.any { item: DisplayableFilter<*> -> item is FilterAggregator })
			})
		}
	}
	
	/** Shows the given filter (the one loaded with the online display options). */
	fun selectFilter(filter: app.filter.Filter2?) = applyFilter(filter)

	/**
	 * Null resets everything; a single non-composite filter becomes a one-element AndFilter, so
	 * isAnd ends up true.
	 */
	fun applyFilter(filter: app.filter.Filter2?) {
		if (filter == null) {
			deselect()
			return
		}
		
		val newFilter = if (filter is app.filter.CompositeFilterType) {
			filter
		} else {
			app.filter.AndFilter(listOf(filter))
		}
		
		this.applyFilter(newFilter)
	}
	
	private fun applyFilter(filter: app.filter.CompositeFilterType) {
		val groupFilters = setOf<Class<*>>(
				app.filter.ActedInFilterType::class.java,
				app.filter.DirectorFilterType::class.java,
				app.filter.GenreFilter::class.java,
				app.filter.TvNetworkFilterType::class.java,
				app.filter.ProductionCompanyFilter::class.java,
				app.filter.ProductionCountryFilter::class.java,
				app.filter.OriginCountryFilter::class.java,
				app.filter.MovieStatusFilter::class.java,
				app.filter.ShowStatusFilter::class.java,
				app.filter.CollectionFilterType::class.java
		)
		
		// Entity filters of the same class are wrapped into one composite of the same kind
		val merged = ArrayList<app.filter.Filter2>()
		// groupBy keeps the order in which classes first appear. A group of a listed class, even
		// one of size one, is wrapped by withFilters into a composite of the outer kind. Example:
		// OR[Genre a, Genre b, Popular] becomes OR[OR[a, b], Popular].
		for ((filterClass, group) in filter.filters.groupBy { it.javaClass }) {
			if (groupFilters.contains(filterClass)) {
				merged.add(filter.withFilters(ArrayList(group)))
			} else {
				merged.addAll(group)
			}
		}
		
		filter.withFilters(merged).also { newFilter ->
			isAnd.setValue(newFilter is app.filter.AndFilter)
			// Each step below removes what it consumes from this copy; what is left goes to nested
			// groups.
			val filters = newFilter.filters.toMutableList()
			
			// An empty composite satisfies all() and is taken by the first of these calls.
			applyEntityFilter(app.filter.ActedInFilterType::class.java, filters, settings.commonActorsFilter)
			applyEntityFilter(app.filter.DirectorFilterType::class.java, filters, settings.directorsFilter)
			
			// The same steps as applyEntityFilter, with the members cast to GenreFilter.
			run {
				val clazz = app.filter.GenreFilter::class.java
				run {
					val entityFilter = settings.genreFilter
					val first: app.filter.CompositeFilterType? = filters.filterIsInstance<app.filter.CompositeFilterType>().firstOrNull {
						it.filters.all { filter -> filter.javaClass == clazz }
					}
					if (first != null) {
						filters.remove(first)
						// With more than one member the composite kind gives AND or OR; with one
						// it carries no choice, so the initial state is used.
						entityFilter.selectedState.setValue(
								if (first.filters.size > 1) (first is app.filter.AndFilter) else entityFilter.initialState)
						entityFilter.selectedEntities.setValue(first.filters.mapTo(HashSet()) {
							(it as app.filter.GenreFilter).entity
						})
					} else {
						entityFilter.deselect()
					}
				}
			}
			
			applyEntityFilter(app.filter.ProductionCompanyFilter::class.java, filters, settings.productionCompaniesFilter)
			applyEntityFilter(app.filter.TvNetworkFilterType::class.java, filters, settings.tvNetworksFilter)
			applyEntityFilter(app.filter.ProductionCountryFilter::class.java, filters, settings.productionCountriesFilter)
			applyEntityFilter(app.filter.OriginCountryFilter::class.java, filters, settings.originCountriesFilter)
			applyEntityFilter(app.filter.MovieStatusFilter::class.java, filters, settings.statusFilter)
			applyEntityFilter(app.filter.ShowStatusFilter::class.java, filters, settings.showStatusFilter)
			applyEntityFilter(app.filter.CollectionFilterType::class.java, filters, settings.collectionsFilter)
			
			run {
				val state = settings.consumedStateFilter
				// Only the first consumed filter is taken; any further one stays in the list.
				val first = filters.firstOrNull { it is app.filter.ConsumedFilterType }
				if (first != null) {
					filters.remove(first)
					state.stateValue.setValue((first as app.filter.ConsumedFilterType).consumed)
				} else {
					state.deselect()
				}
			}
			
			run {
				val state = settings.extraFilter
				val first: app.filter.Filter2? = filters.filterIsInstance<app.filter.Filter2>().firstOrNull { it is app.filter.ShowProgressFilter }
				if (first != null) {
					filters.remove(first)
					state.items.setValue((first as app.filter.ShowProgressFilter).mode)
				} else {
					state.deselect()
				}
			}
			
			run {
				val state = settings.popularOnlyFilter
				val first = filters.firstOrNull { it is app.filter.PopularFilter }
				if (first != null) {
					filters.remove(first)
					state.valueHolder.setValue(true)
				} else {
					state.deselect()
				}
			}
			
			// Keeps the decade step from clearing a range that ReleaseYearFilter just set; if both
			// are present, the decade range wins.
			var yearApplied = false
			run {
				val state = settings.releaseYearFilter
				val first = filters.firstOrNull { it is app.filter.ReleaseYearFilter }
				if (first != null) {
					filters.remove(first)
					val year = first as app.filter.ReleaseYearFilter
					yearApplied = true
					state.startYear.setValue(org.threeten.bp.Year.of(year.startInclusive))
					// A single-year filter leaves the end open as null.
					state.endYear.setValue(if (year.isSingleValue) null else org.threeten.bp.Year.of(year.endInclusive))
				} else {
					state.deselect()
				}
			}
			// A decade filter is shown as a ten-year release range
			run {
				val state = settings.releaseYearFilter
				val first = filters.firstOrNull { it is app.filter.ReleaseDecadeFilter }
				if (first != null) {
					filters.remove(first)
					val year = first as app.filter.ReleaseDecadeFilter
					// The decade is stored as year divided by ten, so 199 gives the range 1990 to
					// 1999.
					state.startYear.setValue(org.threeten.bp.Year.of(year.year * 10))
					state.endYear.setValue(org.threeten.bp.Year.of(year.year * 10 + 9))
				} else if (!yearApplied) {
					state.deselect()
				}
			}
			
			// Nested groups already in selected take the leftovers one each, in order; a
			// non-composite leftover is wrapped in an AndFilter by the public applyFilter. Groups
			// with nothing left are removed.
			selected.value.filterNot {
				it in settings.filters
			}.forEach { existingFilter: DisplayableFilter<*> ->
				if (filters.isNotEmpty()) {
					(existingFilter as FilterAggregator).applyFilter(filters.removeAt(0))
				} else {
					FlowKt.removeValue(selected, existingFilter)
				}
			}
			
			// filterIsInstance returns a separate list, so removing from filters while iterating
			// is fine. A new group is kept only if it ends up with at least one counted filter.
			filters.filterIsInstance<app.filter.CompositeFilterType>().forEach {
				val aggregate = createFilter()
				aggregate.applyFilter(it)
				filters.remove(it)
				if (aggregate.filterCount.value > 0) {
					FlowKt.addIfAbsent(selected, aggregate)
				}
			}
		}
	}
	
	/**
	 * The suppression covers the cast of each member to PersonFilter<E>.
	 */
	@Suppress("UNCHECKED_CAST")
	fun <E : ReadOnlyEntity> applyEntityFilter(
			tClass: Class<out app.filter.PersonFilter<E>>,
			filterList: MutableList<app.filter.Filter2>,
			entityFilter: EntityFilter<E>) {
		// Classes are compared exactly, so a subclass of tClass does not match.
		val first: app.filter.CompositeFilterType? = filterList.filterIsInstance<app.filter.CompositeFilterType>().firstOrNull {
			it.filters.all { filter -> filter.javaClass == tClass }
		}
		if (first != null) {
			filterList.remove(first)
			entityFilter.selectedState.setValue(
					if (first.filters.size > 1) (first is app.filter.AndFilter) else entityFilter.initialState)
			entityFilter.selectedEntities.setValue(first.filters.mapTo(HashSet()) {
				(it as app.filter.PersonFilter<E>).entity
			})
		} else {
			entityFilter.deselect()
		}
	}
	
	/**
	 * Returns the same field as filterState, filterField and filter.
	 */
	override fun getStateFlow(): Field2<app.filter.Filter2?> {
		return filterState
	}
	
}
