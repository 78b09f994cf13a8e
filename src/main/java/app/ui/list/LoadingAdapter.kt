/*
 * Shows a paged list from the PagedLoader held in loaderField, plus a trailing loading or error
 * row. Setting a loader calls loadWith. Each change of the loader's state or of hasMore goes
 * through updateLoadState, which stores a PageState snapshot, reports the loading, error and empty
 * callbacks and notifies the whole data set; counts, view types and binding read only that
 * snapshot. Binding the loading row or an item near the end requests the next page, and while
 * attached, connectivity changes retry a failed load.
 */
package app.ui.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dataflow.Field2
import app.dataflow.FieldFactory
import app.dataflow.operators.ParcelUtil
import app.dataflow.WritableField
import f.a.c.observer.ChangeListener
import data.result.transform.FlowKt
import app.view.main.MainThread.assertMainThread
import app.list.async.ViewHolder
import app.list.async.isVerticalLayout
import app.list.async.matchParentHeight
import app.list.async.matchParentWidth
import app.ui.util.Dimens
import app.ui.util.PagedLoader
import app.ui.util.PagedLoader.ListState
import app.ui.util.PagedLoader.LoadStatus.ERROR
import app.ui.util.PagedLoader.LoadStatus.LOADING
import app.ui.util.PagedLoader.LoadStatus.OK
import app.monitor.NetworkListener
import app.ui.widget2.ErrorStatusView

abstract class LoadingAdapter<V : View, T, I : PagedLoader<T>>(
  val context: Context,
  val loaderId: Int,
  val threshold: Int
) : BaseStateAdapter<RecyclerView.ViewHolder>() {
  val loaderField = ParcelUtil.createEmptyField<I>()
  /**
   * Any replacement of the loader calls loadWith with EmptyOkChecker.
   */
  val loaderListener = ChangeListener<I> { _, _ ->
    loaderField.value?.loadWith(context, loaderId, EmptyOkChecker.instance)
  }

  /**
   * Follows the state field of whichever loader loaderField currently holds.
   */
  val stateField: Field2<ListState<*>?> = FlowKt.transform(loaderField, ItemValueGetter)
  val updateListener = ChangeListener<Any?> { _, _ ->
    updateLoadState()
  }
  val networkListener = ChangeListener<Boolean> { _, _ ->
    retryFailedLoad()
  }

  var isDark = false
  var onLoading: (Boolean) -> Unit = BooleanCallback.ONE
  var onEmptyChanged: (Boolean) -> Unit = BooleanCallback.ZERO
  var onErrorChanged: (Exception?) -> Unit = ExceptionIgnorer
  val hasMore = FieldFactory.wrapValue(true)

  var showOnLoading = true
  var showOnError = true

  /**
   * Defaults until the first updateLoadState: no list, everything shown, more pages expected.
   */
  var pageState: PageState<T> = PageState(null, true, true, true)

  init {
    // getItemId derives ids from item hashCodes, and the status rows use NO_ID.
    setHasStableIds(true)

    stateField.listenerSet().addListener(updateListener)
    loaderField.listenerSet().addListener(loaderListener)
    hasMore.listenerSet().addListener(updateListener)
  }

  abstract fun getViewType(item: T): Int

  abstract fun createItemViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder

  abstract fun createLoadingView(): View

  abstract fun bindItem(view: V, item: T)

  @Suppress("UNCHECKED_CAST")
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    when (getItemViewType(position)) {
      VIEW_TYPE_ERROR -> {
        val view = holder.itemView as ErrorStatusView
        view.setException(pageState.list!!.error)
        view.setOnRetryListener(
            ListRefreshTask(this)
        )
        view.setIsDark(isDark)
      }
      VIEW_TYPE_LOADING -> {
        loadMore()
      }
      else -> {
        // With 20 elements and threshold 5, binding position 15 or later asks for the next page.
        if (position >= pageState.list!!.elements.size - threshold) {
          loadMore()
        }

        val view = holder.itemView as V
        bindItem(view, getItem(position))
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return when (viewType) {
      VIEW_TYPE_LOADING -> ViewHolder(createLoadingView().makeFullScreen(parent))
      VIEW_TYPE_ERROR -> {
        val view = ErrorStatusView(context)
        view.setPadding(0, Dimens.dpToPx(64), 0, 0)
        ViewHolder(view.makeFullScreen(parent))
      }
      else -> createItemViewHolder(parent, viewType)
    }
  }

  override fun getContentCount(): Int {
    val pageState = pageState
    val list = pageState.list
    return if (list == null) {
      // A null state shows one loading row unless showOnLoading is off while more pages are
      // expected.
      if (!pageState.showOnLoading && pageState.hasMore) 0 else 1
    } else {
      when (list.status) {
        // For example, LOADING with 4 elements gives 5 rows, the last one being the loading row.
        // An empty list drops that row only when showOnLoading is off and hasMore is set; ERROR
        // follows the same rule with showOnError.
        LOADING -> list.elements.size + (if (list.elements.isEmpty() && !pageState.showOnLoading && pageState.hasMore) 0 else 1)
        OK -> list.elements.size
        ERROR -> list.elements.size + (if (list.elements.isEmpty() && !pageState.showOnError && pageState.hasMore) 0 else 1)
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    val pageState = pageState
    val list = pageState.list
    return if (list == null) {
      VIEW_TYPE_LOADING
    } else if (position == list.elements.size) {
      when (list.status) {
        LOADING -> VIEW_TYPE_LOADING
        ERROR -> VIEW_TYPE_ERROR
        OK -> throw IllegalStateException()
      }
    } else {
      getViewType(getItem(position))
    }
  }

  fun getItem(position: Int): T {
    return pageState.list!!.elements[position]
  }

  class PageState<T>(
    val list: ListState<T>?,
    val showOnError: Boolean,
    val showOnLoading: Boolean,
    val hasMore: Boolean
  )

  fun loadMore() {
    pageState.list?.let {
      // Only an OK state requests more, so repeated binds during LOADING or after ERROR start no
      // extra loads.
      if (it.status == OK) {
        loaderField.value?.loadWith(context, loaderId, OkStateChecker)
      }
    }
  }

  fun updateVisibility() {
    recyclerView?.run {
      // Visibility is driven only when this adapter is the RecyclerView's own adapter, not when
      // another adapter wraps it.
      if (adapter === this@LoadingAdapter) {
        isVisible = itemCount != 0
      }
    }
  }

  override fun getItemId(position: Int): Long {
    // Status rows have no stable id; items use their hashCode, or 0 for null.
    return when (getItemViewType(position)) {
      VIEW_TYPE_LOADING, VIEW_TYPE_ERROR -> RecyclerView.NO_ID
      else -> getItem(position)?.hashCode()?.toLong() ?: 0L
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)

    // The listener is added only if a NetworkListener exists, and it is removed on detach.
    if (NetworkListener.instance != null) {
      NetworkListener.getInstance().connected.listenerSet().addListener(networkListener)
    }
    updateVisibility()
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)

    if (NetworkListener.instance != null) {
      NetworkListener.getInstance().connected.listenerSet().remove(networkListener)
    }
  }

  // Gives a view without layout params full-screen layout params for the parent list.
  fun <V : View> V.makeFullScreen(parent: ViewGroup): V {
    if (layoutParams == null && parent is RecyclerView) {
      val vertical = parent.isVerticalLayout
      val layoutManager = parent.layoutManager
      if (vertical) {
        matchParentHeight(layoutManager, this)
      } else {
        matchParentWidth(layoutManager, this)
      }
    }
    return this
  }

  open fun updateLoadState() {
    runWhenNotComputing {
      assertMainThread()
      @Suppress("UNCHECKED_CAST")
      val list = stateField.value as ListState<T>?
      if (list == null) {
        // With no state yet, loading follows hasMore, no error is reported and the list counts as
        // empty.
        pageState = PageState(null, showOnError, showOnLoading, hasMore.value)
        onLoading(pageState.hasMore)
        onErrorChanged(null)
        onEmptyChanged(true)
      } else {
        pageState = PageState(list, showOnError, showOnLoading, hasMore.value)
        // Each flag is set only for an empty page with more expected: loading while LOADING, the
        // error while ERROR, and empty while OK.
        onLoading(pageState.list!!.status == LOADING && pageState.list!!.elements.isEmpty()
            && pageState.hasMore)
        onErrorChanged(if (pageState.list!!.status == ERROR && pageState.list!!.elements.isEmpty()
            && pageState.hasMore
        ) pageState.list!!.error else null)
        onEmptyChanged(pageState.list!!.status == OK && pageState.list!!.elements.isEmpty()
            && pageState.hasMore)
      }
      updateVisibility()
      // Every state change rebinds all rows, since a new snapshot can change both the count and
      // the trailing row.
      notifyDataSetChanged()
    }
  }

  fun retryFailedLoad() {
    // Reloads through ErrorStateChecker, which matches only ERROR states.
    loaderField.value?.loadWith(context, loaderId, ErrorStateChecker)
  }

  companion object {
    /**
     * Negative so they differ from the types returned by getViewType, as long as those are
     * non-negative.
     */
    private const val VIEW_TYPE_LOADING: Int = -2
    private const val VIEW_TYPE_ERROR: Int = -1
  }
}
