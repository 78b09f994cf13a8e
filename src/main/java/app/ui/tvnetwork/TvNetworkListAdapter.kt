/*
 * Feeds a paged list with two sections for one TV network: a header section of type 1 and an info
 * section of type 2. Type 0 builds a progress view. Header views are bound to the observable per
 * holder. The info section always uses one view made when the adapter is built.
 */
package app.ui.tvnetwork

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dataflow.Field2
import app.list.async.ViewHolder
import app.ui.card.ProgressFrame
import app.ui.list.PagedLoadAdapter
import app.ui.list.SelectionPredicate
import app.ui.network.detail.NetworkInfoView
import app.ui.network.detail.NetworkHeaderView as TvNetworkDetailsView
import app.util.attachTo
import com.syvorix.android.femaentities.entities.TvNetwork

class TvNetworkListAdapter(private val c: Context, private val tvNetwork: app.data.async.Observable<app.core2.TaggedData<TvNetwork>>) : PagedLoadAdapter(), SelectionPredicate {
	/**
	 * Built once and given the network source here, so every type 2 holder wraps this same view.
	 */
	private val tvNetworkView = NetworkInfoView(c).apply {
		this.tvNetwork.setSource(this@TvNetworkListAdapter.tvNetwork)
	}

	companion object {
		private val viewTypes = intArrayOf(1, 2)
	}

	init {
		reset()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			1 -> ViewHolder(TvNetworkDetailsView(c))
			2 -> ViewHolder(tvNetworkView)
			0 -> ViewHolder(ProgressFrame.prefetcher.createView(c))
			else -> throw IllegalStateException("Unknown view type $viewType")
		}.also { it.attachTo(parent) }
	}

	override fun bindSection(holder: RecyclerView.ViewHolder, section: Int) {
		when (viewTypes[section]) {
			// Only the header needs binding per holder; the info view was wired at construction.
			1 -> (holder.itemView as TvNetworkDetailsView).controller.state.setSource(tvNetwork)
			0, 2 -> {
			}
			else -> throw IllegalStateException("Unknown view type ${holder.itemViewType}")
		}
	}

	override fun getLoadingCondition(section: Int): Field2<Boolean>? {
		return when (viewTypes[section]) {
			1 -> tvNetwork.isLoading()
			// The info section's loading condition is the info view's visible field.
			2 -> tvNetworkView.visible
			else -> null
		}
	}

	override fun getHideCondition(section: Int): Field2<Boolean>? = null
	override fun getSectionCount(): Int = viewTypes.size
	/**
	 * Ids start at -2, so section 1 gets -3.
	 */
	override fun getSectionId(section: Int): Long = -(section + 2).toLong()
	override fun getSectionViewType(section: Int): Int = viewTypes[section]
	override fun isSelectable(position: Int): Boolean {
		val t = getItemViewType(position)
		// Header and info rows are selectable; progress rows are not.
		return t == 1 || t == 2
	}

}
