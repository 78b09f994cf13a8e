/*
 * Shows one country as two fixed sections, a details view and an info view, and binds both to the
 * same country observable. Each section reports its own loading state. The details section follows
 * the country's loading flag, while the info section counts as loading while any of its geo
 * lookups still is. No section is ever hidden. The init block calls reset() after the constructor
 * fields are set. Only the two section view types count as selectable.
 */
package app.country.options

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.country.details.CityGeoItemFallback
import app.country.details.CountryView as CountryDetailsView
import app.country.details.CountryGeoItemLookup
import app.country.details.CountryInfoView
import app.country.details.GeoItemCapitalFallback
import app.country.details.GeoItemCoordinatesLookup
import app.country.details.GeoItemElevationLookup
import app.country.details.GeoItemNameFallback
import app.country.details.GeoItemNameLookup
import app.country.details.GeoItemParentsLookup
import app.country.details.GeoItemPopulationLookup
import app.country.details.GeoItemSpokenLocalesFallback
import app.country.details.GeoItemTimezoneFallback
import app.country.details.TimezoneIdLookup
import app.data.async.FlowStrategies
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState
import app.dataflow.Field2
import app.list.async.ViewHolder
import app.ui.card.ProgressFrame
import app.ui.list.PagedLoadAdapter
import app.ui.list.SelectionPredicate
import app.view.binding.anyLoading
import com.syvorix.android.femaentities.entities.Country
import app.util.ViewUtils

class CountryOptionsAdapter(private val context: Context, private val country: Observable<Country>) : PagedLoadAdapter(), SelectionPredicate {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
		val holder = when (viewType) {
			// Type 0 takes a progress frame from the shared prefetcher rather than building a new
			// one. It is not one of the section types in viewTypes.
			0 -> ViewHolder(ProgressFrame.prefetcher.acquire(context))
			1 -> ViewHolder(CountryDetailsView(context))
			2 -> ViewHolder(CountryInfoView(context))
			else -> throw IllegalStateException("Unknown view type $viewType")
		}
		ViewUtils.attachToParent(holder, parent)
		return holder
	}
	
	companion object {
		/**
		 * The index is the section number and the value is its view type: section 0 holds the
		 * details view and section 1 the info view.
		 */
		val viewTypes = intArrayOf(1, 2)
	}
	
	override fun getSectionCount(): Int {
		return viewTypes.size
	}
	
	override fun getSectionId(section: Int): Long {
		// Section 0 gets id -2 and section 1 gets id -3.
		return -section - 2L
	}
	
	override fun getSectionViewType(section: Int): Int {
		return viewTypes[section]
	}
	
	override fun getHideCondition(section: Int): Field2<Boolean>? {
		return null
	}
	
	override fun getLoadingCondition(section: Int): Field2<Boolean>? {
		return when (viewTypes[section]) {
			1 -> country.isLoading
			2 -> {
				// Every info field below is looked up from this one geo item of the country. The
				// timezone id and the capital's name are chained lookups, and each chain falls
				// back to NULL_STATE.
				val baseLookup = country.flatMap(CountryGeoItemLookup())
				// With trueOnEmpty = true, an empty list makes the info section count as loading.
				listOfNotNull(
					baseLookup?.flatMapWithStrategy(FlowStrategies.SYNC, GeoItemPopulationLookup()) ?: ConstantValueState.NULL_STATE,
					baseLookup?.flatMapWithStrategy(FlowStrategies.SYNC, GeoItemElevationLookup()) ?: ConstantValueState.NULL_STATE,
					baseLookup?.flatMapWithStrategy(FlowStrategies.SYNC, GeoItemCoordinatesLookup()) ?: ConstantValueState.NULL_STATE,
					(baseLookup.flatMapWithStrategy(FlowStrategies.SYNC, GeoItemTimezoneFallback()))
						?.flatMapWithStrategy(FlowStrategies.SYNC, TimezoneIdLookup()) ?: ConstantValueState.NULL_STATE,
					((baseLookup.flatMapWithStrategy(FlowStrategies.SYNC, GeoItemCapitalFallback()))
						?.flatMapWithStrategy(FlowStrategies.SYNC, CityGeoItemFallback()))
						?.flatMapWithStrategy(FlowStrategies.SYNC, GeoItemNameFallback()) ?: ConstantValueState.NULL_STATE,
					baseLookup?.flatMapWithStrategy(FlowStrategies.SYNC) { _, it -> it.area } ?: ConstantValueState.NULL_STATE,
					baseLookup?.flatMapWithStrategy(FlowStrategies.SYNC, GeoItemNameLookup()) ?: ConstantValueState.NULL_STATE,
					baseLookup?.flatMapWithStrategy(FlowStrategies.SYNC) { _, it -> it.timezone } ?: ConstantValueState.NULL_STATE,
					baseLookup?.flatMapWithStrategy(FlowStrategies.SYNC, GeoItemSpokenLocalesFallback()) ?: ConstantValueState.NULL_STATE,
					baseLookup?.flatMapWithStrategy(FlowStrategies.SYNC, GeoItemParentsLookup()) ?: ConstantValueState.NULL_STATE
				).anyLoading(trueOnEmpty = true)
			}
			else -> null
		}
	}
	
	override fun bindSection(holder: RecyclerView.ViewHolder, section: Int) {
		when (viewTypes[section]) {
			0 -> {
			}
			// Both views get the same country observable and read their own fields from it.
			1 -> (holder.itemView as CountryDetailsView).country.setSource(country)
			2 -> (holder.itemView as CountryInfoView).country.setSource(country)
			else -> throw IllegalStateException("Unknown view type ${holder.itemViewType}")
		}
	}
	
	init {
		reset()
	}
	
	override fun isSelectable(position: Int): Boolean {
		val viewType = getItemViewType(position)
		// Only the details and info rows can be selected, not progress rows of type 0.
		return viewType == 1 || viewType == 2
	}
}
