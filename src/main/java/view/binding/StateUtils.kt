/*
 * Treats a ViewProperty as a keyed set of BindingStates: a BindingState is a set of one under its
 * own key, and a StatesBinding holds many in its states map. merge and mergeAll combine properties
 * into one new StatesBinding. Single BindingStates go in after StatesBinding maps, so a single
 * wins on a shared key.
 */
@file:JvmName("StateUtils")

package view.binding

import android.view.View
import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap

val EMPTY_STATE = StatesBinding<View>(ArrayMap())

fun <V : View> ViewProperty<in V>.containsKey(key: Any?): Boolean =
    when (this)
    {
        is BindingState<*> -> this.key == key
        is StatesBinding<*> -> key in this.states
        else -> false
    }

fun <V : View> ViewProperty<in V>.get(key: Any?): BindingState<V>? = when (this)
{
    is BindingState<*>   ->
    {
        @Suppress("UNCHECKED_CAST")
        if (this.key == key) this as BindingState<V> else null
    }
    is StatesBinding<*> ->
    {
        @Suppress("UNCHECKED_CAST")
        this.states.getOrDefault(key, null) as BindingState<V>?
    }
    else -> null
}

/**
 * Null counts as 0, so sizes of nullable entries can be summed for a capacity.
 */
fun <V : View> ViewProperty<in V>?.size(): Int = when (this)
{
    null        -> 0
    is BindingState<*>   -> 1
    is StatesBinding<*> -> this.states.size
    else -> 0
}

@Suppress("UNCHECKED_CAST")
fun <V : View> merge(one: ViewProperty<in V>?, two: ViewProperty<in V>?): ViewProperty<V> =
    when
    {
        // A lone non-null side is returned as is, not copied, and two nulls give the shared
        // EMPTY_STATE.
        one == null -> (two ?: EMPTY_STATE) as ViewProperty<V>
        two == null -> one as ViewProperty<V>
        else -> {

            val size = one.size() + two.size()

            val array = ArrayMap<Any, BindingState<V>>(size)

            // A StatesBinding goes in first, so the other property's entries override its ones
            val stateOne = if (one is StatesBinding<*>) one else two

            // If both sides are StatesBinding, one goes in first and two overrides it. If both are
            // single BindingStates, two goes in first, so one wins on an equal key.
            val stateTwo = if (stateOne === one) two else one

            when (stateOne)
            {
                is BindingState<*> -> {
                    array.put(stateOne.key, stateOne as BindingState<V>)
                }
                is StatesBinding<*> -> {
                    array.putAll(stateOne.states as SimpleArrayMap<out Any, out BindingState<V>>)
                }
            }

            when (stateTwo)
            {
                is BindingState<*> -> {
                    array.put(stateTwo.key, stateTwo as BindingState<V>)
                }
                is StatesBinding<*> -> {
                    array.putAll(stateTwo.states as SimpleArrayMap<out Any, out BindingState<V>>)
                }
            }

            StatesBinding<V>(array)
        }
    }

/**
 * If exactly one entry is non-null, it is returned unchanged and nulls are skipped. Otherwise all
 * maps are put in list order, then all singles, so a later entry beats an earlier one of its kind.
 */
@Suppress("UNCHECKED_CAST")
fun <V : View> mergeAll(states: List<ViewProperty<in V>?>) : ViewProperty<V>
{
    val noNullCount = states.count {
        it != null
    }

    if (noNullCount == 0)
        return EMPTY_STATE as ViewProperty<V>

    if (noNullCount == 1)
        return (states.find {
            it != null
        } ?: throw IllegalStateException()) as ViewProperty<V>

    val sizeWithStatesInside = states.fold(0) { size, property ->
        size + property.size()
    }

    val array = ArrayMap<Any, BindingState<V>>(sizeWithStatesInside)

    // First put all array's (to avoid their override)

    states.forEach { state->

        when(state)
        {
            is BindingState<*> -> {

            }
            is StatesBinding<*> -> {
                array.putAll(state.states as SimpleArrayMap<out Any, out BindingState<V>>)
            }
        }
    }

    // Then put other bindings properties

    states.forEach { state->

        when(state)
        {
            is BindingState<*> -> {
                array.put(state.key, state as BindingState<V>)
            }
            is StatesBinding<*> -> {

            }
        }
    }

    return StatesBinding(array)
}
