/*
 * Supplies the list-row display option as one object: a title, an icon, a lazily looked-up
 * ViewStyle and the RowStyle variants that build and fill row views. Every variant takes its card
 * from MediaCard.viewPool in createView, and rows are filled later through RowStyle.bindData.
 * getDefaultStyle returns one shared style. withSelected builds a RankedRowStyle that wraps each
 * card in a RankView to show the item's list position.
 */
package app.display.sync

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import app.util.ViewUtils
import app.core.DrawableIds
import app.core.StringResources2
import app.dataflow.FieldOpsKt.fieldOf as constantOf
import app.entity.display2.PropertyBinder
import app.entity.display2.PropertyKey
import app.filter.Filter2
import app.filter.rating.Sorter2
import app.ui.card.ConsumedEntityBinder
import app.ui.card.CardViews as MediaCard
import app.ui.card.RankView
import app.ui.consumption2.ConsumedOptionsView
import app.ui.explore.BaseApplication
import app.ui.util.Dimens
import app.view.binding.listen
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.ViewStyle
import data.result.transform.attributeOfValue
import view.binding.setOnLongClickListener
import view.binding.setVisibility

object ListRowStyle : StyleOption {
    /** This style option under the names Java callers read it by. */
    @JvmField val DEFAULT: StyleOption = this
    @JvmField val LIST_ROW_STYLE: StyleOption = this

    override fun getTitle() = ViewUtils.getString(StringResources2.everyfad_theme_medium_row)
    override fun getIcon() = DrawableIds.ic_view_list_black_24dp

    /**
     * Looked up on the first getViewStyle call and reused for every later one.
     */
    private val lazyViewStyle: ViewStyle by lazy {
        ViewStyle.getInstance("b55aa046-351b-11e9-ba9d-RkJ6SpcQ7BNAY6gvRI0zlh2w")
    }

    override fun getViewStyle(): ViewStyle = lazyViewStyle

    /**
     * Hands out a pooled card as it comes, with no model, no title limit and no extra views.
     */
    private val plainRowStyle = object : RowStyle() {
        override val layoutId: Int get() = MediaCard.minWidth
        override fun createView(context: Context): View {
            return MediaCard.viewPool.acquire(context)
        }

        override val minColumns get() = 1
        override val maxColumns: Int? get() = null
    }

    /**
     * Shared by every getDefaultStyle caller. Each card it creates gets the user cache as its
     * model, a one-line title and an options strip with 4 dp above and below.
     */
    private val rowStyle: RowStyle = object : RowStyle() {
        override val layoutId: Int get() = MediaCard.minWidth
        override fun createView(context: Context): View {
            val view = MediaCard.viewPool.acquire(context)
            view.controller.model = BaseApplication.instance.userCache
            view.title.maxLines = 1
            val lpSmall = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = Dimens.DP4
                bottomMargin = Dimens.DP4
            }
            // The strip listens to the controller state that bindData replaces, so it follows each
            // newly bound item without a bind step of its own.
            view.vertical.addView(ConsumedOptionsView(context, view.card.contentStyle, false, false, 12).also {
                it.listen(view.controller.state, ConsumedEntityBinder.INSTANCE)
            }, lpSmall)

            view.dateView.minLines = 1
            return view
        }

        override val minColumns get() = 1
        override val maxColumns: Int? get() = null
    }

    override fun getDefaultStyle(): RowStyle = rowStyle
    /**
     * Each call builds a new style, unlike the shared rowStyle.
     */
    override fun withSelected(selected: Boolean): RowStyle = RankedRowStyle(selected)

    class RankedRowStyle(val selectionEnabled: Boolean) : RowStyle() {
        override val layoutId: Int get() = MediaCard.minWidth

        // Accepts either the RankView built by createView or a bare card. The rank is hidden when
        // a sorter is given but has no rank, when any filter is set, or when position is null.
        // Since && binds tighter than ||, a null sorter on its own still shows the rank. For
        // example, bindListItem with index 2, no sorter and no filter shows rank 3.
        override fun bindCell(view: View, item: Any, position: Long?, user: User, sorter: Sorter2?, filter: Filter2?) {
            val rankRow: RankView?
            val card: MediaCard
            if (view is RankView) {
                rankRow = view
                // Index 1 holds the card only if RankView's constructor added exactly one child,
                // because createView appends the card after the children already there.
                card = view.getChildAt(1) as MediaCard
            } else {
                card = view as MediaCard
                rankRow = null
            }
            bindData(card, item, user, sorter)
            if (rankRow != null) {
                if (sorter != null && !sorter.hasRank() || filter != null || position == null) {
                    rankRow.rankView.setVisibility(constantOf(View.GONE))
                } else {
                    // Visibility then follows showNumberOnListsFlow rather than being forced on.
                    rankRow.rankView.setVisibility(RankView.showNumberOnListsFlow)
                    rankRow.setRank(attributeOfValue(position))
                }
            }
        }

        override fun createView(context: Context): View {
            val layout: LinearLayout = RankView(context)
            val hidden = PropertyBinder.Priority.DO_NOT_SHOW
            val card = MediaCard.viewPool.acquire(context)
            card.controller.model = BaseApplication.instance.userCache
            // A copy, so the controller's own map stays unchanged until setDefaultPriorities takes
            // the edited one. ADD_TIME is hidden in every case, and SELECTED only when selection
            // is off.
            val visibilities = HashMap(card.controller.priorities)
            if (!selectionEnabled) {
                visibilities[PropertyKey.SELECTED] = hidden
            }
            visibilities[PropertyKey.ADD_TIME] = hidden
            card.controller.setDefaultPriorities(visibilities)
            if (!selectionEnabled) {
                // Without selection, long presses on the card get no listener.
                card.setOnLongClickListener(constantOf(null))
            }
            layout.addView(card, MATCH_PARENT, WRAP_CONTENT)
            return layout
        }

        override val minColumns get() = 1
        override val maxColumns: Int? get() = null
    }
}
