/*
 * Adapts a paged list for the explore screen, where each element is either a single explore item
 * shown as a media card or a whole explore block shown as an ExploreBlockView. Each block view
 * gets its own provider, which renders the block's nested items through the adapter's own
 * createItemViewHolder and bindItemView, so top-level cards and cards inside blocks share one
 * path. Top-level items use defaultStyle, items inside a block use that block's style, and
 * itemViewTypeFor derives view types from item class plus style. bindItemView must run on a block
 * view before its provider is queried.
 */
package app.ui.explore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.async.MutableObservable as AttributeWrapper
import app.entity.display2.EntityView
import app.entity.display2.PropertyBinder.Priority
import app.entity.display2.PropertyKey
import app.explore.ExploreViewModel as ExploreBlockListManager
import app.explore.ExploreContext as ExploreItem
import app.explore.ReleaseDateFormatter
import app.list.actions2.ExploreItemFactory as ExploreBlockActions
import app.list.async.ViewHolder
import app.ui.util.ViewStyles.darkThemeEnabled
import app.menu.icons.setActions
import app.list.async.matchParentWidth
import app.resources.SelectionManager
import app.ui.card.ExploreBlockView
import app.ui.card.CardViews as MediaCard
import app.ui.card.MediaCard2
import app.ui.card.ProgressFrame
import app.ui.list.LoadingAdapter
import app.ui.util.PagedLoader
import app.util.CommonHelpers
import app.menu.icons.MenuPresenter
import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem
import app.core2.TaggedData
import com.syvorix.android.femaentities.entities.ReleaseInfo
import data.result.transform.FlowKt.emptyState as flowEmpty
import view.binding.setText

open class ExploreAdapter<T, I : PagedLoader<T>>(context: Context, val controllerFactory: SelectionManager?,spanCount: Int,maxRows: Int, val defaultStyle: ExploreStyle) : LoadingAdapter<View, T, I>(context,spanCount, maxRows) {
    /**
     * There is one instance per block view. exploreBlock, items and blockData are filled in by
     * bindItemView, and every override that reads them with !! throws until that bind has
     * happened.
     */
    inner class EveryFadExploreBlockViewProvider : ExploreBlockView.ExploreBlockProvider() {

        var exploreBlock: ExploreBlockListManager? = null

        /**
         * This is the block's list state read once at bind time; it is not re-read afterwards.
         */
        var items: PagedLoader.ListState<ExploreItem>? = null

        /**
         * Holds the bound block so that setupMenu can derive menu actions from it; it starts
         * empty.
         */
        val blockData = flowEmpty<ExploreBlockListManager>()

        override fun onOverflowClick(exploreBlockView: ExploreBlockView) {
            EveryfadExploreBlockStackItem.openBlock(context, exploreBlockView,exploreBlock!!.exploreBlock, false)
        }

        // Search blocks are always shown in the compact style
        val style: ExploreStyle
            get() = if (exploreBlock!!.exploreBlock.exploreBlockTypeId == "search") ExploreStyle.COMPACT else defaultStyle


        override fun getItemCount(exploreBlockView: ExploreBlockView): Int {
            return items!!.elements.size
        }

        override fun getItemKey(exploreBlockView: ExploreBlockView, position: Int): Any {
            return items!!.elements[position]
        }

        override val itemWidth: Int get() {
            return if (style == ExploreStyle.NORMAL) {
                MediaCard2.companion.cardWidth
            } else {
                MediaCard.minWidth
            }
        }

        /**
         * Normal blocks use the adapter's span count as their row limit, which is 2 unless a
         * subclass overrides it. Compact blocks use a fixed 3.
         */
        override val maxRows: Int get() {
            return if (style == ExploreStyle.NORMAL) {
                getSpanCount()
            } else {
                3
            }
        }

        override val minColumns: Int get() {
            return if (style == ExploreStyle.NORMAL) {
                3
            } else {
                1
            }
        }

        override fun getItemViewType(exploreBlockView: ExploreBlockView, position: Int): Int {
            val type = itemViewTypeFor(items!!.elements[position], style)
            // Nested items go through the same type mapping as top-level ones, so a block inside a
            // block is rejected here.
            if (type == TYPE_BLOCK) throw IllegalStateException("Explore blocks cannot be nested")
            return type
        }

        override fun hasMoreItems(exploreBlockView: ExploreBlockView): Boolean {
            return items!!.hasMore
        }

        override fun bindElement(exploreBlockView: ExploreBlockView, view: View, position: Int, totalItems: Int, item: Any?) {
            bindItemView(view, item,style)
        }

        override fun createElementView(exploreBlockView: ExploreBlockView, viewType: Int): View {
            // Reuses the adapter's factory with the block view as parent and keeps only the view,
            // so nested cards get the same selection-manager setup as top-level ones.
            return createItemViewHolder(exploreBlockView,viewType).itemView
        }

        override fun setupMenu(exploreBlockView: ExploreBlockView, menuActionHandler: MenuPresenter) {
            // Actions are built from blockData rather than exploreBlock, so each setValue in
            // bindItemView supplies the block the menu is built from.
            menuActionHandler.setActions(blockData.mapSafe({ _, eb -> ExploreBlockActions.buildExploreItem(eb.user.user, eb) }))
        }


    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = when (viewType) {
            TYPE_BLOCK -> {
                // Every block view gets a fresh provider. bindItemView later casts provider back
                // to EveryFadExploreBlockViewProvider, and that cast holds only because of this
                // branch.
                ExploreBlockView(context, EveryFadExploreBlockViewProvider()).also { matchParentWidth(null, it) }
            }
            TYPE_ITEM_NORMAL -> {
                MediaCard2.pool.create(context)
            }
            TYPE_ITEM_COMPACT -> {
                MediaCard(context, 0, 0f, null, 14)
            }
            else -> {
                throw IllegalStateException("Invalid item view type $viewType")
            }
        }
        // Cards that are EntityViews get the adapter's selection manager, which may be null, and
        // are refreshed to pick it up.
        if (result is EntityView<*>) {
            result.controller.apply {
                selectionManager = controllerFactory
                refresh()
            }
        }
        return ViewHolder(result)
    }

    override fun createLoadingView(): View {
        return ProgressFrame.prefetcher.create(context)
    }

    override fun bindItem(itemView: View, item: T) {
        bindItemView(itemView, item,defaultStyle)
    }

    override fun getViewType(item: T): Int {
        return itemViewTypeFor(item,defaultStyle)
    }

    enum class ExploreStyle {
        NORMAL, COMPACT
    }

    fun bindItemView(itemView: View, item: Any?,style: ExploreStyle) {
        when (val type = itemViewTypeFor(item,style)) {
            TYPE_ITEM_COMPACT, TYPE_ITEM_NORMAL -> {
                val c = itemView as EntityView<*>
                val controller = c.controller
                val x = item as ExploreItem
                controller.apply {
                    // The controller stays disabled while it is reset and its priorities, model
                    // and state are replaced. It is re-enabled only once the new TaggedData is
                    // set.
                    setEnabled(false)
                    reset()

                    @Suppress("UNCHECKED_CAST")
                    (x.extra as? Map<String, *>)?.get("release_info")?.let {
                        if (it is String){
                            ReleaseInfo.getInstance(it)
                        } else null
                    }?.let {
                        setPriority(PropertyKey.YEAR, Priority.DO_NOT_SHOW)
                        setPriority(PropertyKey.RELEASE_DATE, Priority.IMPORTANT)
                        setModel(ReleaseDateFormatter(it, BaseApplication.get().propertyModel))
                    } ?: setModel(BaseApplication.get().propertyModel)

                    @Suppress("UNCHECKED_CAST")
                    (state as AttributeWrapper<TaggedData<Any>>).setValue(TaggedData(x.user, x.entity))
                    setEnabled(true)
                }
            }
            TYPE_BLOCK -> {
                val b = itemView as ExploreBlockView
                // The theme is reapplied on each bind, so a recycled block view follows the
                // current dark-theme setting.
                b.setDarkTheme(darkThemeEnabled.value)
                val x = item as ExploreBlockListManager
                b.titleView.setText(x.blockName)
                (b.provider as ExploreAdapter<*, *>.EveryFadExploreBlockViewProvider).apply {
                    exploreBlock = x
                    blockData.setValue(x)
                    items = x.state.getValue()
                    // The fields are set before requestLayoutAll, so the block re-measures with
                    // the new item count and style.
                    requestLayoutAll()
                }
            }
            else -> throw IllegalStateException("Invalid item view type $type")
        }
    }


    /**
     * For example, an ExploreItem maps to 3 with COMPACT and to 2 with NORMAL. An
     * ExploreBlockListManager maps to 1 whatever the style. Anything else, including null, throws.
     */
    fun itemViewTypeFor(x: Any?, style: ExploreStyle): Int {
        return when (x) {
            is ExploreItem -> when (style) {
                ExploreStyle.NORMAL -> TYPE_ITEM_NORMAL
                ExploreStyle.COMPACT -> TYPE_ITEM_COMPACT
            }
            is ExploreBlockListManager -> TYPE_BLOCK
            else -> throw IllegalStateException("Invalid item")
        }
    }

    /**
     * Open so that subclasses can change the row count that normal-style blocks report through
     * maxRows.
     */
    open fun getSpanCount(): Int {
        return 2
    }
}

/**
 * These values are private to this file; PostAdapter declares its own, different numbering.
 */
private const val TYPE_ITEM_NORMAL = 2
private const val TYPE_BLOCK = 1
private const val TYPE_ITEM_COMPACT = 3
