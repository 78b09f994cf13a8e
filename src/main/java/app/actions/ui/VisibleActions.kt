package app.actions.ui

import app.dataflow.Field2
import app.dataflow.operators.ParcelUtil

/**
 * The actions to show now: the enabled ones ordered by priority, the first of them always and the
 * others only when urgent (SortedActionFilter). It changes whenever an action's enabled state or
 * priority does.
 */
fun List<ActionItem>.visibleActions(): Field2<List<ActionItem>> {
    val fields: List<Field2<*>> = flatMap { listOf(it.isEnabled, it.priority) }
    return ParcelUtil.combineFields<Any?, List<ActionItem>>(fields) { _ ->
        SortedActionFilter.INSTANCE.invoke(
            this,
            { action: ActionItem -> IsEnabledSelector.INSTANCE.invoke(action).value },
            { action: ActionItem -> PrioritySelector.INSTANCE.invoke(action).value }
        ).toList()
    }
}
