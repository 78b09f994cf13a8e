/*
 * Keeps one Android view bound to a set of keyed state sources. putState, setState and removeState
 * store the sources, merge them into one field (merge for two, mergeAll for more) and rebind
 * stateFlow to it. The listener made in init calls applyState on the main thread. applyState
 * compares the merged property with currentState key by key: it unbinds dropped states, binds
 * added ones and swaps changed ones. setPostponeMode decides whether that happens at once or
 * through pendingActions, which drain at the next applyState outside POSTPONE_ALL or in a frame
 * task.
 */
package view.binding

import android.view.View
import androidx.collection.SimpleArrayMap
import app.view.main.timing.TimedTask
import app.view.main.timing.TimeController
import app.view.main.timing.FrameScheduler
import app.dataflow.Field2
import f.a.c.observer.ObserverEntry
import f.a.c.observer.CallState
import app.dataflow.field.ConstantState
import app.dataflow.operators.ParcelUtil.createEmptyField
import app.dataflow.operators.ParcelUtil.nextId
import app.dataflow.field.ObservableField
import app.dataflow.operators.ParcelUtil.combineTwoFields as twoEntryMap
import app.dataflow.FieldOpsKt.fieldOf

class ViewStateHolder<V : View> constructor(
    private val view : V
)
{
    /**
     * Values are the async() wrappers. The same objects sit in statesValues, so list removal
     * matches the exact object taken from this map.
     */
    private val statesMap: SimpleArrayMap<Any, Field2<ViewProperty<V>>> = SimpleArrayMap()

    /**
     * This order is what merge and mergeAll see, and it decides which source wins on a shared key.
     * Replacing a key moves its field to the end.
     */
    private val statesValues: MutableList<Field2<ViewProperty<V>>> = mutableListOf()

    private val stateFlow = createEmptyField<ViewProperty<V>>() as ObservableField<ViewProperty<V>>

    private val listenerHolder: ObserverEntry<ViewProperty<V>>

    /**
     * The property last applied to the view, which applyState compares against and then replaces.
     * It is null before the first apply.
     */
    private var currentState: ViewProperty<in V>? = null

    /**
     * Stays null until setPostponeMode gets a postpone mode and is never cleared. applyState's
     * postponed branches use it with !!, so they need that call first.
     */
    private var pendingActions : MutableList<() -> Unit>? = null

    /**
     * Read by the listener callback to choose how applyState runs.
     */
    private var _currentMode: UpdateMode = UpdateMode.IMMEDIATE

    init {
        // The callback ignores its argument, and applyState rereads stateFlow.value, so the value
        // current when the main thread runs is the one applied.
        @Suppress("UNCHECKED_CAST")
        listenerHolder = view.findOrCreateField(stateFlow, defaultListener(), false) { _ ->

            // States change on worker threads too; the view takes them on the main thread.
            app.view.main.MainThread.runOnMainThread { applyState(_currentMode) }
        } as ObserverEntry<ViewProperty<V>>

        // CALL matches the initial IMMEDIATE mode, and setPostponeMode changes it later.
        listenerHolder.setState(CallState.CALL)
    }

    fun putState(key : Any, state: Field2<out ViewProperty<in V>>)
    {
        // Map and list are changed together under this lock; stateFlow is rebound outside it, with a
        // tick taken under it, so a merge that an earlier call built never replaces a later one.
        val (actualState, tick) = synchronized(statesMap)
        {
            // Stores the new source and returns one merged field for all current sources. It runs
            // inside the lock because the map and the list change together.
            fun replaceCurrentState(state: Field2<ViewProperty<in V>?>): Field2<ViewProperty<V>>
            {
                val sp : Field2<ViewProperty<V>> = state.async() as Field2<ViewProperty<V>>

                val prev = statesMap.put(key, sp)

                if (prev != null)
                {
                    // Removing and re-adding moves a replaced key to the end: [a, b] with a
                    // replaced becomes [b, a'].
                    statesValues.remove(prev)

                    statesValues.add(sp)
                }
                else
                    statesValues.add(sp)

                // Size 0 cannot occur here because a field was just added. One source is used as
                // is. Larger lists are combined over a toList copy, so later edits to statesValues
                // do not reach it.
                return when(statesValues.size)
                {
                    0 -> ConstantState.NULL_STATE as Field2<ViewProperty<V>>
                    1 -> statesValues[0]
                    2 -> twoEntryMap(statesValues[0], statesValues[1]) { first, second -> merge(first, second) } as Field2<ViewProperty<V>>
                    else -> statesValues.toList().combineFields { mergeAll(it) }
                }
            }


            @Suppress("UNCHECKED_CAST")
            replaceCurrentState(state as Field2<ViewProperty<in V>?>) to nextId()
        }

        stateFlow.setFieldInternal(false, tick, true, true, actualState, false)
    }

    /**
     * A single property (one that follows its own field, as ViewProperty.create builds it), stored
     * under key like any other source.
     */
    fun putState(key: Any, state: ViewProperty<in V>)
    {
        putState(key, fieldOf(state))
    }

    /**
     * The inverse of putState: drops the state under key and rebinds stateFlow to the remaining ones.
     */
    fun removeState(key: Any)
    {
        val (actualState, tick) = synchronized(statesMap)
        {
            // An absent key leaves the map and list unchanged, yet a new merged field and tick are
            // still made and stateFlow is rebound.
            val prev = statesMap.remove(key)
            if (prev != null)
                statesValues.remove(prev)

            @Suppress("UNCHECKED_CAST")
            val merged = when(statesValues.size)
            {
                // The same size cases as in putState, plus the empty case that only removal can
                // reach.
                0 -> ConstantState.NULL_STATE as Field2<ViewProperty<V>>
                1 -> statesValues[0]
                2 -> twoEntryMap(statesValues[0], statesValues[1]) { first, second -> merge(first, second) } as Field2<ViewProperty<V>>
                else -> statesValues.toList().combineFields { mergeAll(it) }
            }
            merged to nextId()
        }

        stateFlow.setFieldInternal(false, tick, true, true, actualState, false)
    }

    /**
     * Frame task that drains pendingActions with a time controller.
     */
    private val timeListener: TimeListener = TimeListener()

    /**
     * Runs queued actions first in, first out. Each is removed before it runs, so actions queued
     * while draining also run in this loop. With a controller, checkTimeout is called before each
     * action, while applyState passes null and drains everything.
     */
    private fun runPendingActions(timeController: TimeController?)
    {
        while (pendingActions?.isNotEmpty() == true)
        {
            timeController?.checkTimeout()

            pendingActions!!.removeAt(0)()
        }
    }

    /**
     * Makes three passes: keys in both properties whose BindingState object changed are swapped,
     * keys only in the old one are unbound, and keys only in the new one are bound. A change is
     * judged by identity, so the same object under a key is left alone.
     */
    fun applyState(to: UpdateMode)
    {
        // Earlier queued work is finished first, so the view matches currentState before the
        // comparison. POSTPONE_ALL leaves it queued ahead of the new actions.
        if (to != UpdateMode.POSTPONE_ALL)
            runPendingActions(null)

        val newProperty = stateFlow.value

        val oldProperty = currentState

        if (oldProperty != null && newProperty != null)
        {
            when(oldProperty)
            {
                is BindingState -> {
                    val newState = newProperty.get(oldProperty.key)

                    if (newState != null && newState !== oldProperty)
                    {
                        // IMMEDIATE passes each side to the other so unbind and bind can hand
                        // over. POSTPONE_SET unbinds now with null and queues only the bind.
                        // POSTPONE_ALL queues both as one action, keeping their order.
                        when(to)
                        {
                            UpdateMode.IMMEDIATE -> {
                                oldProperty.unbind(view, newState)

                                newState.bind(view, oldProperty)
                            }
                            UpdateMode.POSTPONE_SET -> {
                                oldProperty.unbind(view, null)

                                pendingActions!!.add {
                                    newState.bind(view, null)
                                }
                            }
                            UpdateMode.POSTPONE_ALL -> {
                                pendingActions!!.add {
                                    oldProperty.unbind(view, newState)

                                    newState.bind(view, oldProperty)
                                }
                            }
                        }
                    }
                }
                is StatesBinding -> {

                    // The same swap for every entry of the old map, each looked up in the new
                    // property by its own key.
                    for (i in 0 until oldProperty.states.size)
                    {
                        val key = oldProperty.states.valueAt(i)

                        val newState = newProperty.get(key.key)

                        if (newState != null && newState !== key)
                        {
                            @Suppress("UNCHECKED_CAST")
                            val key2 = key as BindingState<V>

                            when(to)
                            {
                                UpdateMode.IMMEDIATE -> {
                                    key2.unbind(view, newState)

                                    newState.bind(view, key2)
                                }
                                UpdateMode.POSTPONE_SET -> {
                                    key2.unbind(view, null)

                                    pendingActions!!.add {
                                        newState.bind(view, null)
                                    }
                                }
                                UpdateMode.POSTPONE_ALL -> {
                                    pendingActions!!.add {
                                        key2.unbind(view, newState)

                                        newState.bind(view, key2)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (oldProperty != null)
        {
            when(oldProperty)
            {
                is BindingState -> {
                    // Keys in both properties were handled above, so only keys that vanished are
                    // unbound here. A null new property unbinds every old state, and only
                    // POSTPONE_ALL delays it.
                    if (newProperty == null || !newProperty.containsKey(oldProperty.key))
                    {
                        if (to != UpdateMode.POSTPONE_ALL)
                            oldProperty.unbind(view, null)
                        else
                            pendingActions!!.add{
                                oldProperty.unbind(view, null)
                            }
                    }
                }
                is StatesBinding -> {
                    for (i in 0 until oldProperty.states.size)
                    {
                        val key = oldProperty.states.valueAt(i)

                        if (newProperty == null || !newProperty.containsKey(key.key))
                        {
                            @Suppress("UNCHECKED_CAST")
                            key as BindingState<V>

                            if (to != UpdateMode.POSTPONE_ALL)
                                key.unbind(view, null)
                            else
                                pendingActions!!.add {
                                    key.unbind(view, null)
                                }
                        }
                    }
                }
            }
        }

        if (newProperty != null)
        {
            when(newProperty)
            {
                is BindingState -> {
                    // Binding waits in both postpone modes, but unbinding waited only in
                    // POSTPONE_ALL. So under POSTPONE_SET, old states leave the view before new
                    // ones arrive.
                    if (oldProperty == null || !oldProperty.containsKey(newProperty.key))
                    {
                        @Suppress("UNCHECKED_CAST")
                        newProperty as BindingState<V>

                        if (to == UpdateMode.IMMEDIATE)
                            newProperty.bind(view, null)
                        else
                            pendingActions!!.add {
                                newProperty.bind(view, null)
                            }
                    }
                }
                is StatesBinding -> {
                    for (i in 0 until newProperty.states.size)
                    {
                        val key = newProperty.states.valueAt(i)

                        if (oldProperty == null || !oldProperty.containsKey(key.key))
                        {
                            @Suppress("UNCHECKED_CAST")
                            key as BindingState<V>

                            if (to == UpdateMode.IMMEDIATE)
                                key.bind(view, null)
                            else
                                pendingActions!!.add {
                                    key.bind(view, null)
                                }
                        }
                    }
                }
            }
        }

        // Set even while actions are still queued, so the next comparison starts from the intended
        // state rather than what the view shows.
        currentState = newProperty

        // If a later applyState drains the queue first, the scheduled task finds it empty and its
        // loop does nothing.
        if (!pendingActions.isNullOrEmpty())
            FrameScheduler.instance.schedule(view.context, timeListener)
    }

    fun setPostponeMode(postponeMode: UpdateMode)
    {
        // The list is created once and kept. Actions queued under a postpone mode still run after
        // switching back to IMMEDIATE, at the next applyState.
        if (postponeMode != UpdateMode.IMMEDIATE && pendingActions == null)
            pendingActions = mutableListOf()

        // Each mode maps to exactly one CallState of the listener entry.
        listenerHolder.setState(when(postponeMode)
                                {
                                    UpdateMode.IMMEDIATE -> CallState.CALL
                                    UpdateMode.POSTPONE_SET -> CallState.CALL_WITHOUT_COMPUTING
                                    UpdateMode.POSTPONE_ALL -> CallState.DO_NOT_CALL
                                })

        this._currentMode = postponeMode
    }

    /**
     * IMMEDIATE binds and unbinds at once. POSTPONE_SET unbinds at once and queues binds.
     * POSTPONE_ALL queues both and leaves older queued actions undrained in applyState.
     */
    enum class UpdateMode
    {
        IMMEDIATE,
        POSTPONE_SET,
        POSTPONE_ALL
    }

    private inner class TimeListener : TimedTask {

        override fun getPriority(): FrameScheduler.Priority = FrameScheduler.Priority.PRIORITY_NORMAL

        override fun run(timeController: TimeController)
        {
            runPendingActions(timeController)
        }
    }

    /**
     * A fixed property (null for none), wrapped with fieldOf and stored under key like any other source.
     */
    fun setState(key: Any, state: ViewProperty<in V>?)
    {
        // A null state still takes a slot under key, but merge and mergeAll skip nulls, so it adds
        // no bindings while it stays.
        @Suppress("UNCHECKED_CAST")
        putState(key, fieldOf(state) as Field2<out ViewProperty<in V>>)
    }
}
