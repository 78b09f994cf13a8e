/*
 * Feeds a paged list with a single section that shows one certification's details. The section's
 * loading condition is the certification's loading state. Type 1 builds a details view bound to
 * the observable, and type 0 builds a progress view. Both are stretched to the list's width
 * through its layout manager.
 */
package app.ui.certification

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dataflow.Field2
import app.data.async.Observable
import app.list.async.ViewHolder
import app.list.async.matchParentWidth
import app.ui.card.CertificationView as CertificationDetailsView
import app.ui.card.ProgressFrame
import app.ui.list.PagedLoadAdapter
import app.ui.list.SelectionPredicate
import com.syvorix.android.femaentities.entities.Certification

class CertificationListAdapter(private val c: Context, private val certification: Observable<Certification>) : PagedLoadAdapter(), SelectionPredicate {
	companion object {
		/**
		 * One section, of view type 1.
		 */
		private val viewTypes = intArrayOf(1)
	}

	init {
		reset()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		(parent as RecyclerView).let {
			when (viewType) {
				1 -> ViewHolder(
					CertificationDetailsView(c).also { view -> matchParentWidth(it.layoutManager, view) }
				)
				0 -> ViewHolder(
					ProgressFrame.prefetcher.createView(c).also { view -> matchParentWidth(it.layoutManager, view) }
				)
				else -> throw IllegalStateException("Unknown view type $viewType")
			}
		}

	override fun bindSection(holder: RecyclerView.ViewHolder, section: Int) {
		when (viewTypes[section]) {
			0 -> {
			}
			// Only details rows are bound; progress rows need no data.
			1 -> (holder.itemView as CertificationDetailsView).certification.setSource(certification)
			else -> throw IllegalStateException("Unknown view type ${holder.itemViewType}")
		}
	}

	/**
	 * Every section reports the same loading state.
	 */
	override fun getLoadingCondition(section: Int): Field2<Boolean> = certification.isLoading()
	override fun getHideCondition(section: Int): Field2<Boolean>? = null
	override fun getSectionCount(): Int = viewTypes.size
	/**
	 * Ids are negative and start at -2, so section 0 gets -2.
	 */
	override fun getSectionId(section: Int): Long = -(section + 2).toLong()
	override fun getSectionViewType(section: Int): Int = viewTypes[section]
	/**
	 * Only details rows can be selected.
	 */
	override fun isSelectable(position: Int): Boolean = getItemViewType(position) == 1
}
