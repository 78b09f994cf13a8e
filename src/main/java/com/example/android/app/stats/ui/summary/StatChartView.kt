package com.example.android.app.stats.ui.summary

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import app.data.async.FlowStrategies
import app.data.async.MutableObservable
import app.data.async.Observable
import app.data.async.flatMap
import app.dataflow.Field2
import app.stats.summary.SmallValueFilter
import app.ui.binding.ImageBindings
import app.ui.card.BarChartView
import app.ui.util.ColorUtils
import app.ui.util.Dimens
import app.ui.util.ViewStyles
import app.usage.series.UsageSeries
import app.util.ViewUtils
import app.view.binding.FlowOpsKt
import data.result.transform.async
import data.result.transform.combineAttributes
import data.result.transform.emptyState
import fema.moviesfad.R
import kotlin.jvm.internal.Ref
import org.threeten.bp.Duration

/**
 * The chart of a toggle stat panel: the series name over one bar that is split among the series'
 * entries, each part as wide as the entry's count, or its runtime when preferCount is false and
 * every entry has one. Entries under 5% of the largest are left out (SmallValueFilter).
 */
internal class StatChartView(context: Context, val preferCount: Field2<Boolean>) : LinearLayout(context) {
	/**
	 * The series shown; the panel's binder sets its source.
	 */
	val stat: MutableObservable<UsageSeries<*>> = emptyState()

	val chart = BarChartView(context)

	init {
		orientation = VERTICAL
		ViewUtils.setupView(this)
		val padding = Dimens.DP8
		val title = TextView(context, null, android.R.attr.textAppearanceMedium)
		ViewStyles.applyTextStyle(title)
		title.setPadding(padding, padding, padding, 0)
		ImageBindings.bindText(title, stat.flatMap { it.name }, false, 2)
		addView(title)
		ViewUtils.setPaddingAll(chart, padding)
		addView(chart, LayoutParams(LayoutParams.MATCH_PARENT, Dimens.dpToPx(56)))
		chart.dataHandler.setSource(stat.flatMap { chartData(it) })
	}

	private fun chartData(series: UsageSeries<*>): Observable<BarChartView.Data> =
		series.classes.flatMap { entries ->
			val infos = entries.toList()
			// Index 0 is the preferCount flag, then the count and the runtime of each entry.
			val sources = ArrayList<Observable<*>>(1 + 2 * infos.size)
			sources.add(preferCount.async())
			for (info in infos) {
				sources.add(info.count)
				sources.add(FlowOpsKt.orDefaultFlow(info.runtime))
			}
			sources.toTypedArray().combineAttributes(FlowStrategies.ASYNC) { values ->
				// A single missing runtime switches the whole bar to counts, so parts never mix units.
				val useCount = values[0].value == true || infos.indices.any { values[2 + 2 * it].value == null }
				val classes = infos.mapIndexed { i, info ->
					val weight = if (useCount) ((values[1 + 2 * i].value as Number?)?.toDouble() ?: 0.0)
						else (values[2 + 2 * i].value as Duration).toMillis().toDouble()
					BarChartView.Class(null, ColorUtils.getColor(context, palette[i % palette.size]), Color.WHITE, weight,
						FlowOpsKt.orDefaultFlow(info.icon))
				}
				val largest = Ref.DoubleRef()
				largest.element = classes.maxOfOrNull { it.weight } ?: 0.0
				val small = SmallValueFilter(largest)
				BarChartView.Data(classes.filterNot { small.invoke(it) })
			}
		}

	private companion object {
		/**
		 * One colour per part, in turn, so that neighbouring parts tell apart.
		 */
		val palette = intArrayOf(R.color.md_teal_500, R.color.md_orange_500, R.color.md_blue_grey_500, R.color.md_red_500,
			R.color.md_green_500, R.color.md_amber_500, R.color.md_light_green_500, R.color.md_grey_500)
	}
}
