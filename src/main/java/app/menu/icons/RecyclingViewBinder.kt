package app.menu.icons

import android.view.View
import android.view.ViewGroup
import app.view.main.timing.FrameScheduler
import app.view.main.timing.FrameScheduler.Priority
import app.view.main.timing.TimeController
import app.view.main.timing.TimedTask
import app.dataflow.WritableField
import app.dataflow.field.ObservableField
import view.binding.bindWithListener

/**
 * Mirrors itemsSource as children of viewGroup, reusing removed views. The work can be spread over
 * several frames.
 */
internal open class RecyclingViewBinder<T: Any, V: View> (viewGroup: ViewGroup, viewCreator: ()->V, viewBinder: (V, T)->Unit): TimedTask {
	protected val viewGroup = viewGroup
	protected val viewCreator = viewCreator
	private val viewBinder = viewBinder
	/**
	 * Detached views waiting for reuse, taken from the end.
	 */
	private val recycledViews = ArrayList<V>()
	@JvmField
	val itemsSource: WritableField<Collection<T>> = ObservableField<Collection<T>>(listOf())
	private var items: List<T>? = null
	/**
	 * Kept across runs so a later run resumes binding here. Reset to 0 only when the items change.
	 */
	private var itemIndex = 0
	private var childIndex = 0
	open fun addViewTo(vg: ViewGroup, view: V){
		vg.addView(view)
	}
	/**
	 * These children are never recycled, counted or bound.
	 */
	@JvmField
	val keptViews = HashSet<View>(1)
	@Suppress("UNCHECKED_CAST")
	private fun updateViews(timeController: TimeController?) {
		val itemsSize = items?.size ?: 0

		//check views to recycle
		var viewCount = 0
		var i = 0
		while (i < viewGroup.childCount) {
			val child = viewGroup.getChildAt(i)
			if (child in keptViews) {
				//Skip the view if it is marked as to be kept
			} else if (viewCount >= itemsSize) {
				//The view is redundant, we should recycle it
				recycledViews.add(viewGroup.getChildAt(i) as V)
				viewGroup.removeViewAt(i)
				// removeViewAt shifts later children left, so stepping back makes the next i++
				// land on the child that moved into i.
				i--
			} else {
				//Keep the view if we're not exceeding the items size
				viewCount++
			}

			i++
		}

		//Add the missing views
		while (viewCount < itemsSize) {
			//Create new views or recycle existing ones
			addViewTo(viewGroup, if (recycledViews.isNotEmpty()) recycledViews.removeAt(recycledViews.lastIndex) else viewCreator.invoke())

			//Check if we've exceeded the timeout
			timeController?.checkTimeout()
			viewCount++
		}
		//Bind each view to its data item
		while (true) {
			val currentItems = items
			if (currentItems == null || itemIndex >= currentItems.size) {
				return
			}
			val item = currentItems[itemIndex]
			while (viewGroup.getChildAt(childIndex) in keptViews) {
				//Skip the view if it is marked as to be kept
				childIndex++
				if (childIndex >= viewGroup.childCount) {
					return
				} //Avoid overflowing
			}
			this.viewBinder.invoke(viewGroup.getChildAt(childIndex++) as V, item)
			itemIndex++
			if (itemIndex >= currentItems.size) {
				return
			}
			//Check if we've exceeded the timeout
			timeController?.checkTimeout()
		}
	}
	private fun refreshItems(): Boolean {
		// A source bound to a missing value shows no items.
		val items: Collection<T> = itemsSource.value ?: emptyList()
		// Copies to a List for indexed access and for comparison with the previous items.
		val l = if(items is List<T>) items else items.toList()
		// Equal items leave the indices alone, so nothing is rebound or scheduled.
		return if(l != this.items){
			this.items = l
			itemIndex = 0
			childIndex = 0
			true
		}else false
	}
	init {
		viewGroup.bindWithListener(itemsSource){
			if(refreshItems()){
				FrameScheduler.instance.schedule(viewGroup.context, this@RecyclingViewBinder)
			}
		}
	}
	override fun getPriority(): Priority
		= Priority.PRIORITY_NORMAL
	override fun run(timeController: TimeController) {
		updateViews(timeController)
	}
	fun refresh(){
		refreshItems()
		// Without a time controller everything runs in one pass. Unchanged items still resume
		// binding from the current indices.
		updateViews(null)
	}
	/**
	 * Binds every item view again, from the first one, in one pass.
	 */
	fun reset(){
		refreshItems()
		itemIndex = 0
		childIndex = 0
		updateViews(null)
	}
}
