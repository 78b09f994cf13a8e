/*
 * Presents several child adapters as one list, in the order given, each wrapped in a Bucket that
 * holds a cached item count. Positions are resolved by walking the buckets and subtracting their
 * counts. Counts are re-read from the children only when dirty, which the BucketObserver
 * registered on each child sets on every change. View types and item ids are renumbered into one
 * global space per bucket. onCreateViewHolder relies on getItemViewType having already recorded
 * the global type in viewTypeMap.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.async.AsyncAdapter

open class ConcatAdapter(
  adapters: List<RecyclerView.Adapter<*>>
) : AsyncAdapter<RecyclerView.ViewHolder>() {
  val buckets: List<Bucket> = adapters.map { Bucket(it) }
  /**
   * Reverse lookup from a global view type to its bucket and the child's own view type.
   */
  val viewTypeMap = mutableMapOf<Int, Pair<Bucket, Int>>()
  var nextViewType = 0
  var nextItemId = 0L
  var dirty = false

  init {
    buckets.forEach { bucket ->
      bucket.adapter.registerAdapterDataObserver(
          BucketObserver(bucket, this, this)
      )
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)

    buckets.forEach {
      it.adapter.onAttachedToRecyclerView(recyclerView)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val (bucket, index) = findBucket(position)
    (bucket.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, index.toInt())
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    updateCounts()

    val (bucket, localViewType) = viewTypeMap.getValue(viewType)
    return bucket.adapter.onCreateViewHolder(parent, localViewType)
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)

    buckets.forEach {
      it.adapter.onDetachedFromRecyclerView(recyclerView)
    }
  }

  /**
   * For example, with counts 3 and 5, position 4 skips the first bucket (4-3=1) and returns the
   * second bucket with index 1; a position past the total throws.
   */
  fun findBucket(position: Int): Pair<Bucket, Int> {
    updateCounts()

    var found = position
    buckets.forEach { bucket ->
      if (found < bucket.count) {
        return Pair(bucket, found)
      } else {
        found -= bucket.count
      }
    }
    throw IllegalStateException()
  }

  fun updateCounts() {
    if (dirty) {
      buckets.forEach { bucket -> bucket.count = bucket.adapter.itemCount }
      dirty = false
    }
  }

  override fun getItemCount(): Int {
    updateCounts()

    var result = 0
    buckets.forEach { bucket ->
      result += bucket.count
    }
    return result
  }

  override fun getItemId(position: Int): Long {
    val (bucket, index) = findBucket(position)
    val itemId = bucket.adapter.getItemId(index.toInt())
    // Each distinct child id gets the next global counter value, so equal ids from two buckets
    // stay distinct; NO_ID passes through unchanged.
    return if (itemId == RecyclerView.NO_ID) RecyclerView.NO_ID else bucket.localToGlobalItemId.getOrPut(itemId) {
      nextItemId++
    }
  }

  override fun getItemViewType(position: Int): Int {
    val (bucket, index) = findBucket(position)
    val localViewType = bucket.adapter.getItemViewType(index.toInt())
    return bucket.localToGlobalViewType.getOrPut(localViewType) {
      val viewType = nextViewType++
      viewTypeMap[viewType] = Pair(bucket, localViewType)
      viewType
    }
  }

  inner class Bucket(val adapter: RecyclerView.Adapter<*>) {
    var count: Int = adapter.itemCount
    val localToGlobalViewType = mutableMapOf<Int, Int>()
    val localToGlobalItemId = mutableMapOf<Long, Long>()

    /**
     * Sum of the cached counts of the buckets before this one.
     */
    fun startPosition(): Int {
      var found = 0
      buckets.forEach {
        if (it === this) {
          return found
        } else {
          found += it.count
        }
      }
      throw IllegalStateException()
    }
  }
}
