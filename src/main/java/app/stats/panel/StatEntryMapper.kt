/*
 * Wraps each stat panel in a model item whose id is the hash of its stats and whose view type is
 * the panel's own.
 */
package app.stats.panel

import app.recycler.fields.ModelItem
import app.recycler.fields.ViewType
import stats.Stat

object StatEntryMapper : (StatPanel<*>)->ModelItem<out StatPanel<out Stat>> {
	override fun invoke(statPanel: StatPanel<*>): ModelItem<out StatPanel<out Stat>> {
		return ModelItem(
			statPanel,
			statPanel.stats.hashCode().toLong(),
			statPanel.viewType as ViewType<StatPanel<*>, *>
		)
	}
}
