package app.recycler.fields

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dataflow.DataFlowScheduler
import app.dataflow.Field2
import app.dataflow.android.LifecycleOwners
import f.a.c.observer.CallState
import f.a.c.observer.ListenerHolder
import f.a.c.observer.ObserverEntry
import unnamed.ListChangeNotifier
import unnamed.NoOpListCallback
import app.list.async.AsyncAdapter
import app.list.async.AsyncDiffer
import app.list.async.ViewHolder
import app.list.async.isVerticalLayout
import app.list.async.matchParentHeight
import app.list.async.matchParentWidth
import app.util.getTagOr
import app.util.putTag
import app.view.main.AlwaysTruePredicate
import data.result.transform.mapValues
import java.util.NoSuchElementException

/**
 * A RecyclerView adapter that displays the items of a reactive [Field2].
 *
 * While attached to a RecyclerView, the adapter observes its items through the view's lifecycle
 * and submits every new list to an [AsyncDiffer], which updates the adapter.
 * Items have stable IDs and are created and bound through their [ViewType].
 *
 * @param T The type of data items this adapter handles
 * @param items The reactive data source containing items to display
 */
class FieldRecyclerAdapter<T> private constructor(
    private val items: Field2<List<ModelItem<T>>>
) : AsyncAdapter<ViewHolder<*>>() {

    /**
     * The form Java callers reach the private constructor by (items, null).
     */
    constructor(items: Field2<List<ModelItem<T>>>, @Suppress("UNUSED_PARAMETER") marker: Any?) : this(items)

    /**
     * Callback for list changes, taking two item lists.
     */
    var onCurrentChanged: (List<ModelItem<T>>, List<ModelItem<T>>) -> Unit =
        NoOpListCallback.NO_OP_ALT as (List<ModelItem<T>>, List<ModelItem<T>>) -> Unit

    /**
     * Callback for list changes, taking two item lists.
     */
    var onChanged: (List<ModelItem<T>>, List<ModelItem<T>>) -> Unit =
        NoOpListCallback.NO_OP as (List<ModelItem<T>>, List<ModelItem<T>>) -> Unit

    /**
     * The differ holding the current list and applying changes to this adapter.
     *
     * The differ is configured with:
     * - Reference to this adapter
     * - ModelSpec and ItemPositionAssigner
     * - The executor of [DataFlowScheduler]
     * - Two change notifiers bound to this adapter
     */
    @JvmField
    val differ = AsyncDiffer(
        this,
        ModelSpec<T>(),
        ItemPositionAssigner.INSTANCE as (List<ModelItem<T>>) -> List<ModelItem<T>>,
        DataFlowScheduler.executor,
        ListChangeNotifier(0, this),
        ListChangeNotifier(1, this)
    )

    // Unique key used to store and retrieve lifecycle observers from views
    private val lifecycleKey = Any()

    /**
     * RecyclerView rejects a change to stable-ID mode once observers are registered, so the mode
     * is set here before the adapter can be attached. getItemId returns ModelItem.id, so ids must
     * be unique within one list.
     */
    init {
        // Enable stable IDs
        setHasStableIds(true)
    }

    /**
     * Binds the view holder by updating its content with the current data.
     * Uses the view binder defined in the item's ViewType.
     *
     * @param holder The ViewHolder to be updated
     * @param position Position of item in the adapter
     */
    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        // Positions index differ.currentList, the same list that getItemCount, getItemId and
        // getItemViewType read, so all four agree on what a position means.
        val item = differ.currentList[position]

        // Call the view binder with the view and data item
        @Suppress("UNCHECKED_CAST")
        (item.viewType as ViewType<T, View>).viewBinder(holder.view, item.item)
    }

    /**
     * Creates a new ViewHolder for the specified view type.
     * Finds the matching ViewType by ID and uses its creator function.
     *
     * Also ensures Views have proper LayoutParams based on the RecyclerView orientation.
     *
     * @param parent The ViewGroup into which the new View will be added
     * @param viewType The view type of the new View
     * @return A new ViewHolder that holds the View
     * @throws NoSuchElementException if no matching view type is found
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        // Find the ViewType with matching ID
        for (item in differ.currentList) {
            // The view type is found by scanning the current list, and the first match wins, so
            // items that share an id must share a compatible creator. Each holder creation is a
            // linear scan: with 500 items and the type only at the end, that is 500 comparisons.
            if (viewType == item.viewType.id) {
                // Create the view using the creator function
                val view = item.viewType.viewCreator(parent.context)

                // Ensure view has layout params set according to RecyclerView orientation
                if (view.layoutParams == null && parent is RecyclerView) {
                    // Only views whose creator left LayoutParams null get defaults here. Params
                    // set by the creator are kept.
                    val isVertical = parent.isVerticalLayout
                    val manager = parent.layoutManager

                    // For vertical layouts, match parent width
                    // For horizontal layouts, match parent height
                    if (isVertical) matchParentWidth(manager, view)
                    else matchParentHeight(manager, view)
                }

                return ViewHolder(view)
            }
        }

        // Reached when no item in the current list carries this view type id, including when the
        // list is empty.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Establishes lifecycle observation of the data source for the given view.
     * Creates an observer that updates the differ when data changes and stores
     * it as a tag on the view for later cleanup.
     *
     * @param view The RecyclerView or its parent view to observe
     */
    fun bindLifecycle(view: View) {
        // Create lifecycle-aware observer that updates differ when data changes
        val listener = LifecycleOwners.getAsViewLifecycleOwner(view).observeLatest(
            items,
            differ::submit  // Submit new lists to the differ
        )

        (listener as? ObserverEntry<*>)?.setState(CallState.DO_NOT_CALL)

        // Store the listener as a view tag for later cleanup
        view.putTag(lifecycleKey, listener)
    }

    /**
     * Removes lifecycle observation of the data source for the given view.
     * Retrieves the previously stored listener tag and releases it.
     *
     * @param view The RecyclerView or its parent view to stop observing
     */
    fun unbindLifecycle(view: View) {
        // Retrieve the listener from view tags
        val listener = view.getTagOr<ListenerHolder<*>>(lifecycleKey, AlwaysTruePredicate.instance)

        // Clean up listener
        listener?.let {
            // Runs only if a ListenerHolder was stored under this adapter's own lifecycleKey.
            // Unbinding a view this adapter never bound does nothing, and another adapter's tag on
            // the same view is left alone.
            it.detachFromOwner()
            it.flushPending()
        }
    }

    /**
     * @return The size of the currently active list in the differ
     */
    override fun getItemCount(): Int = differ.currentList.size

    /**
     * @return The unique ID of the item at the given position
     */
    override fun getItemId(position: Int): Long = differ.currentList[position].id

    /**
     * @return The view type ID of the item at the given position
     */
    override fun getItemViewType(position: Int): Int = differ.currentList[position].viewType.id

    /**
     * Called when the adapter is attached to a RecyclerView.
     * Initiates lifecycle observation of the data source.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Observation starts only once the adapter is attached, after super. Each attach binds a
        // new listener under the same key.
        bindLifecycle(recyclerView)
    }

    /**
     * Called when the adapter is detached from a RecyclerView.
     * Stops lifecycle observation.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops updates for this view. A later attach binds it again.
        unbindLifecycle(recyclerView)
    }

    /**
     * create gives every item one shared ViewType, so all positions report the same view type id.
     */
    companion object {
        /**
         * Factory method to create a FieldRecyclerAdapter with item creation details.
         * Simplified API that constructs ModelItems using the provided factory functions.
         *
         * @param T The type of data items
         * @param V The type of View to display items
         * @param items The reactive data source
         * @param idProvider Function to generate unique IDs for items
         * @param viewCreator Function to create views for items
         * @param viewBinder Function to bind data to views
         * @return Configured FieldRecyclerAdapter
         */
        @JvmStatic
        fun <T, V : View> create(
            items: Field2<out List<T>>,
            idProvider: (T) -> Long,
            viewCreator: ViewCreator<V>,
            viewBinder: ViewBinder<V, T>
        ): FieldRecyclerAdapter<T> {
            // Create ViewType container from the view factory functions
            val viewType = ViewType(viewCreator, viewBinder)

            // Transform each item into a ModelItem and create adapter
            return fromFields(items.mapValues(ItemMapper(idProvider, viewType)) as Field2<List<ModelItem<T>>>)
        }

        /**
         * Factory method to create a FieldRecyclerAdapter from pre-constructed ModelItems.
         * Advanced API for cases where ModelItems are already prepared.
         *
         * @param T The type of data items
         * @param items Reactive data source of ModelItems
         * @return Configured FieldRecyclerAdapter
         */
        @JvmStatic
        fun <T> fromFields(items: Field2<List<ModelItem<T>>>): FieldRecyclerAdapter<T> {
            // The constructor is private, so every adapter is built through create or fromFields.
            return FieldRecyclerAdapter(items)
        }
    }
}
