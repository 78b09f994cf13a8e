/*
 * Groups parsed stats with the view type that draws them and derives observable lists of their
 * values. preferCountFlag picks either the valueState or the resultState of every stat.
 * statDataFlow combines the picked states into a StatList, statListFlow unwraps it, and hasData
 * and singleStatFlow follow from that list. Each subclass fixes the view-type factory, which
 * viewType calls once, lazily, with preferCount, so preferCount has to be assigned before viewType
 * is first read.
 */
package app.stats.panel

import app.data.async.flatMap
import app.data.async.flatMapWithStrategy
import app.data.async.mapSafe
import app.data.async.FlowStrategies
import app.data.async.Observable
import app.data.async.Retryable
import app.dataflow.Field2
import app.dataflow.WritableField
import app.dataflow.field.ObservableField
import app.recycler.fields.ViewType
import app.usage.series.CountStatBase
import app.usage.series.CompositionStat
import app.usage.series.UsageSeries
import data.result.transform.async
import data.result.transform.combineAttributes
import data.result.transform.attributeOfValue
import data.result.transform.emptyState
import stats.Stat
import stats.StatList

abstract class StatPanel<S : Stat>(@JvmField val stats: List<ParsedStat<out S>>, viewType: (Field2<Boolean>) -> ViewType<*, *>) {
    val viewTypeFactory = viewType

    /**
     * Read only by viewType, and reading viewType before this is set throws
     * UninitializedPropertyAccessException. statDataFlow follows preferCountFlag, not this field.
     */
    lateinit var preferCount: Field2<Boolean>

    @JvmField val preferCountFlag: WritableField<Boolean> = ObservableField(false)

    /**
     * A flag change rebuilds the combination through flatMap: true combines each stat's
     * valueState, false each resultState, and the StatList keeps the order of stats.
     */
    val statDataFlow: Observable<StatList<S>> = preferCountFlag.async().flatMap { preferCount ->
        if (preferCount) {
            stats.map { it.valueState }.toTypedArray()
                .combineAttributes(FlowStrategies.ASYNC) { StatList(it.map { l -> l.value }) }
        } else {
            stats.map { it.resultState }.toTypedArray()
                .combineAttributes(FlowStrategies.ASYNC) { StatList(it.map { l -> l.value }) }
        }
    }

    @JvmField val statCountState: WritableField<Int> = ObservableField(0)
    @JvmField val statListFlow: Observable<List<S>> = statDataFlow.flatMap { it.observable }

    // With no stat (a year without data) it stays unloaded: the panels' views read a stat from every value.
    @JvmField val singleStatFlow: Observable<S> = statListFlow.flatMapWithStrategy(FlowStrategies.SYNC) { list -> list.singleOrNull()?.let { attributeOfValue(it) } ?: emptyState() }
    /**
     * True once the list holds at least one stat; DistributionPanel requires every given stat
     * instead.
     */
    open val hasData: Retryable<Boolean> = statListFlow.mapSafe { it.isNotEmpty() }

    val viewType by lazy { viewTypeFactory(preferCount) }

    /**
     * Its own S shadows the class's, so any ParsedStat can be followed, not only those in stats.
     * The flag switch works as in statDataFlow, and the active stat is then mapped through
     * NullableStatSelector.
     */
    fun <S : Stat> getStatFlow(statData: ParsedStat<S>): Observable<S> =
        preferCountFlag.async()
            .flatMap { preferCount ->
                if (preferCount) {
                    statData.valueState
                } else {
                    statData.resultState
                }
            }
            .flatMap { s -> s.observeActive().mapSafe(NullableStatSelector(s)) as Observable<S> }

    /**
     * One id per panel kind, taken from ViewType.nextId when the companion object is first
     * initialized.
     */
    companion object {
        val SINGLE_VIEW = ViewType.nextId()
        @JvmField val BOOLEAN_VIEW = ViewType.nextId()

        @JvmField val HOURLY_VIEW = ViewType.nextId()
        val NAMED_VIEW = ViewType.nextId()
        val TIME_SERIES_VIEW = ViewType.nextId()

        val DISTRIBUTION_VIEW = ViewType.nextId()
    }

    /**
     * Its view type ignores the preferCount field passed to the factory.
     */
    class SingleStatPanel(stat: ParsedStat<out CountStatBase<*>>) : StatPanel<CountStatBase<*>>(
            listOf(stat), { ViewType(
            SINGLE_VIEW,
            SimpleStatFactory.INSTANCE,
            SimpleStatBinder.INSTANCE
    ) })

    class ToggleStatPanel(stat: ParsedStat<out UsageSeries<*>>, useWhiteIcon: Boolean = true) :
            StatPanel<UsageSeries<*>>(listOf(stat), ChartItemFactory(useWhiteIcon))

    class LimitedStatPanel(stat: ParsedStat<out UsageSeries<*>>, maxCount: Int = 3) :
            StatPanel<UsageSeries<*>>(listOf(stat), LimitedChartFactory(maxCount))

    /**
     * The factory passes preferCount to TitledStatFactory, and the name goes to the view factory.
     */
    class NamedStatPanel(stats: List<ParsedStat<out UsageSeries<*>>>, name: Observable<out CharSequence>) :
            StatPanel<UsageSeries<*>>(stats, { pc ->
                ViewType(NAMED_VIEW, TitledStatFactory(pc), TitledStatBinder(NamedViewFactory(name)))
            })

    /**
     * Stats are listed as month, hourOfWeek, timeSerie, and the view factory gets the same three
     * directly.
     */
    class TimeSeriesPanel(name: Observable<out CharSequence>,
                          month: ParsedStat<out UsageSeries<out org.threeten.bp.Month>>,
                          hourOfWeek: ParsedStat<out UsageSeries<out Pair<org.threeten.bp.DayOfWeek, Int>>>,
                          timeSerie: ParsedStat<out UsageSeries<org.threeten.bp.LocalDate>>) : StatPanel<Stat>(
            listOf(month, hourOfWeek, timeSerie), { pc -> ViewType(
            TIME_SERIES_VIEW,
            NamedStatFactory(pc),
            NamedStatBinder(TimeSeriesViewFactory(name, month, hourOfWeek, timeSerie))
    ) })

    class DistributionPanel(distribution: ParsedStat<out CompositionStat>,
                            val countStat: ParsedStat<out CountStatBase<out Number>>?,
                            explanationFormatter: ((Double) -> CharSequence)?) : StatPanel<Stat>(
        listOfNotNull(distribution, countStat), { ViewType(
            DISTRIBUTION_VIEW,
            DistributionFactory.INSTANCE,
            DistributionBinder(DistributionViewFactory(explanationFormatter, distribution, countStat))
    ) }) {
        // hasData needs every given stat in the list. listOfNotNull leaves only the distribution when
        // countStat is null.
        private val hasTwoItems = statListFlow.mapSafe { it.size == stats.size }
        // With countStat null, stats.size is 1 and a one-item list counts as data. With countStat
        // given, a list holding only one stat gives false.
        override val hasData: Retryable<Boolean> get() = hasTwoItems
    }
}
