/*
 * Shows action items in a RecyclerView, each as its own view, limited to the visible subset that
 * visibleActions() derives from the full list. The adapter listens to that subset and keeps a
 * snapshot of it in currentActions, which drives the count, view types and ids. The full actions
 * list supplies fixed indices. Views are made per view type in onCreateViewHolder, so binding has
 * nothing to do.
 */
package app.actions.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.DesignApplication
import app.list.async.AsyncAdapter
import app.list.async.ViewHolder
import app.list.async.matchParentWidth
import app.dataflow.Field2 as Field
import f.a.c.observer.ChangeListener

class ActionAdapter(private val context: Context, private val actions: List<ActionItem>): AsyncAdapter<ViewHolder<*>>(), ChangeListener<List<ActionItem>> {

    @JvmField val visibleActionsFlow = actions.visibleActions()
    @JvmField var currentActions: List<ActionItem>

    init {
        visibleActionsFlow.listeners.addListener(this)
        currentActions = visibleActionsFlow.value
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        // no action is necessary
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val action = actions[viewType]
        val actionView = action.createActionView(context)
        matchParentWidth(null, actionView)
        (actionView.layoutParams as RecyclerView.LayoutParams).apply {
            rightMargin = DesignApplication.instance.smallPadding
            leftMargin = DesignApplication.instance.smallPadding
            bottomMargin = DesignApplication.instance.smallPadding
        }
        return ViewHolder(actionView)
    }

    /**
     * Uses the same full-list index as the view type, so an item's id stays the same when other
     * items are hidden.
     */
    override fun getItemId(position: Int): Long {
        return actions.indexOf(currentActions[position]).toLong()
    }

    /**
     * Using the full-list index rather than the position gives every action its own view type:
     * with actions [A, B, C] and only [A, C] visible, position 1 yields type 2.
     */
    override fun getItemViewType(position: Int): Int {
        val action = currentActions[position]
        return actions.indexOf(action)
    }

    override fun getItemCount(): Int {
        return currentActions.size
    }

    override fun onChanged(source: Field<out List<ActionItem>>, newData: List<ActionItem>) {
        runWhenNotComputing {
            // Re-reads the flow's value instead of using newData, then redraws the whole list.
            currentActions = visibleActionsFlow.value
            notifyDataSetChanged()
        }
    }

}
