/*
 * Forwards change events from one child adapter to the combined ConcatAdapter, shifting each
 * position by the bucket's start offset and setting the owner's dirty flag first so cached counts
 * are re-read on the next query.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView

class BucketObserver(
  val bucket: ConcatAdapter.Bucket,
  val owner: ConcatAdapter,
  val adapter: ConcatAdapter
) : RecyclerView.AdapterDataObserver() {
  override fun onChanged() {
    owner.dirty = true
    adapter.notifyDataSetChanged()
  }

  override fun onItemRangeChanged(
    positionStart: Int,
    itemCount: Int
  ) {
    owner.dirty = true
    adapter.notifyItemRangeChanged(bucket.startPosition() + positionStart, itemCount, null)
  }

  override fun onItemRangeInserted(
    positionStart: Int,
    itemCount: Int
  ) {
    owner.dirty = true
    adapter.notifyItemRangeInserted(bucket.startPosition() + positionStart, itemCount)
  }

  override fun onItemRangeMoved(
    fromPosition: Int,
    toPosition: Int,
    itemCount: Int
  ) {
    owner.dirty = true

    // Moves are sent one item at a time. For example, with start 10, moving 2 items from 0 to 5
    // sends 10→15 and then 11→16.
    val startPosition = bucket.startPosition()
    for (i in 0 until itemCount) {
      adapter.notifyItemMoved(
          startPosition + fromPosition + i,
          startPosition + toPosition + i
      )
    }
  }

  override fun onItemRangeRemoved(
    positionStart: Int,
    itemCount: Int
  ) {
    owner.dirty = true
    adapter.notifyItemRangeRemoved(bucket.startPosition() + positionStart, itemCount)
  }
}
