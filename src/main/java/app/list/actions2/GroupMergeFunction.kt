package app.list.actions2

import app.actions.performable.PerformableAction
import app.data.async.LoadState
import app.data.async.Loaded
import app.data.async.Observable
import app.data.async.WorkContext
import data.result.transform.FlowKt
import data.result.transform.SumLongValues

/**
 * Keeps the observables of the first loaded map and adds to every observable of the second one
 * the combination of all the observables of the first map.
 */
internal class GroupMergeFunction : Function2<WorkContext, List<Loaded<*>>, Map<PerformableAction, Observable<Long>>> {
    override fun invoke(
            context: WorkContext,
            list: List<Loaded<*>>
    ): Map<PerformableAction, Observable<Long>> {
        // The list needs at least two entries: index 0 holds the base map and index 1 the extra
        // map.
        val firstLoaded = list[0]
        val secondLoaded = list[1]
        @Suppress("UNCHECKED_CAST")
        val extraObservables = secondLoaded.value as Map<PerformableAction, Observable<Long>>
        @Suppress("UNCHECKED_CAST")
        val actionsToObservables = firstLoaded.value as Map<PerformableAction, Observable<Long>>
        // One observable built from every value of the first map; it is added to each observable
        // of the second map.
        val latestLongsObservable =
                FlowKt.combineAttributesDefault(
                        actionsToObservables.values.toList().toTypedArray(),
                        LastLongSelector()
                )
        // With `+`, the right map wins on shared keys, so an action in both maps gets the combined
        // observable.
        return actionsToObservables + extraObservables.mapValues { (_, value) ->
            FlowKt.combineAttributes(arrayOf(latestLongsObservable, value), LoadState.inactive, SumLongValues())
        }
    }
}
