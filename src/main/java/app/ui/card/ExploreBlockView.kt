/*
 * Lays out a card with a title, an optional overflow menu button, a grid of element views and a
 * mini floating action button, all fed by an ExploreBlockProvider. onMeasure derives a LayoutState
 * (columns, rows, visible count, fab placement) from the width and the provider. It keeps that
 * state until the width, fab width, maxRows or layoutPasses change, then calls populateElements to
 * add, recycle and bind element views within a time budget before measuring children row by row.
 * onLayout reads currentLayout, so it needs onMeasure to have run first. Work that overruns the
 * budget continues through posted LayoutRunnables, and requestLayoutAll bumps layoutPasses on
 * every registered view to force a fresh layout.
 */
package app.ui.card

import unnamed.FabTintLambda
import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base2.BaseApplication
import app.core.DrawableIds
import app.core.ViewIds
import app.menu.icons.MenuPresenter
import app.util.ViewUtils
import app.util.get
import app.util.set
import app.ui.util.applyTextStyle as applyDefaultStyle
import app.ui.gallery.PopupMenuButton
import app.ui.theme.DesignApplication
import app.ui.util.Dimens
import app.ui.util.applyTextStyle
import app.ui.util.ColorScheme.DarkColorScheme
import app.ui.util.ColorScheme.DefaultColorScheme
import app.ui.util.ViewStyles.darkThemeEnabled
import app.view.main.MainThread
import app.view.main.timing.FrameScheduler
import app.view.main.timing.TimeController
import app.view.main.timing.TimedTask
import app.view.pool.ViewPool
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Collections
import java.util.WeakHashMap
import kotlin.math.ceil

class ExploreBlockView(context: Context, val provider: ExploreBlockProvider) : ViewGroup(context) {

    /**
     * Throws NotInitializedException when DesignApplication has no instance yet, so the view can
     * only be built after the application is set up.
     */
    private val spacing = (DesignApplication.instance
        ?: throw BaseApplication.NotInitializedException(DesignApplication::class.java)).smallPadding
    private val fabMargin = Dimens.DP8

    /**
     * Element views in item order: the view at index j shows provider item j.
     */
    private val elementViews: MutableList<View> = ArrayList()
    /**
     * The key last bound into each element view, which populateElements compares by identity to
     * skip rebinding unchanged items.
     */
    private val viewValues: MutableMap<View, Any?> = HashMap()
    /**
     * Spare element views keyed by view type, at most five per type, reused before the provider is
     * asked to create new ones.
     */
    private val recycledViews = SparseArray<MutableList<View>>()
    /**
     * Bumped by requestLayoutAll; any change makes onMeasure recompute measuredLayout even when
     * the width is the same.
     */
    var layoutPasses = 0
    /**
     * The fab icon last applied, -1 before any, so setImageResource runs only when the icon
     * actually changes.
     */
    private var lastIconRes = -1
    private val measuredLayout = LayoutState()
    /**
     * Set by onMeasure and read by onLayout and LayoutRunnable, which both dereference it with !!,
     * so they throw if they run before any measure.
     */
    var currentLayout: LayoutState? = null

    /**
     * Read-only wrapper over the live list, so it reflects later changes made by populateElements.
     */
    fun getElementViews(): List<View> = Collections.unmodifiableList(elementViews)

    /**
     * Turns off clipping so children can draw beyond their own bounds and into the padding;
     * horizontal padding equals spacing.
     */
    init {
        setClipToPadding(false)
        setClipChildren(false)
        setPadding(spacing, 0, spacing, 0)
    }

    /**
     * The fab comes from the shared fabPool instead of being built per card, and it is the first
     * child added.
     */
    private val fab = fabPool.acquire(context).apply {
        addView(this)
    }
    /**
     * A bottom padding of fabMargin leaves a gap between the title and the grid.
     */
    val titleView = TextView(context, null, android.R.attr.textAppearanceLarge).apply {
        applyDefaultStyle()
        this.setPadding(spacing, 0, spacing, fabMargin)
        addView(this)
    }
    val overflowMenuButton = PopupMenuButton(context, false).apply {
        addView(this)
    }
    private val menuActionHandler = MenuPresenter(overflowMenuButton, 0, true, 2)

    /**
     * Holds the inputs (generation, maxRows, width, fabWidth) and the grid geometry derived from
     * them; onMeasure recomputes the derived fields only when an input differs.
     */
    inner class LayoutState {
        var generation: Int = 0
        var maxRows: Int = 0

        var width: Int = 0
        var fabWidth: Int = 0
        var contentWidth: Int = 0
        var columns: Int = 0
        var columnWidth: Int = 0
        var itemCount: Int = 0
        var rowCount: Int = 0
        var visibleCount: Int = 0
        var showFab: Boolean = false
        var fabInline: Boolean = false
        var singleColumn: Boolean = false
    }

    /**
     * Mode 0 requests a new layout so the next onMeasure resumes adding views; mode 1 resumes
     * binding with a 5 ms (5_000_000 ns) budget.
     */
    private class LayoutRunnable(private val mode: Int, private val view: ExploreBlockView) : Runnable {
        override fun run() {
            when (mode) {
                0 -> {
                    view.requestLayout()
                }
                1 -> {
                    val v = view.currentLayout
                    view.populateElements(v!!, 5_000_000)
                }
            }
        }
    }

    /**
     * Registers this view in the provider's weak set so requestLayoutAll reaches it, then lets the
     * provider configure the menu.
     */
    init {
        fab.setOnClickListener {
            provider.onOverflowClick(this)
        }

        provider.exploreBlockViews += this
        provider.setupMenu(this, menuActionHandler)
    }

    // Recycles views of the wrong type, then adds and binds the missing ones; once maxNanos is
    // exceeded the remaining work is posted to a later frame
    fun populateElements(layout: LayoutState, maxNanos: Long) {
        // One budget covers removal, creation and binding together.
        val startNanos = System.nanoTime()
        val iterator = elementViews.listIterator()
        var i = 0
        // A view is kept when its index is below visibleCount and its stored type matches the
        // provider's type there; otherwise it is removed and i stays put. Example: stored types
        // [0,1,0] against provider types [0,0,0] with visibleCount 3 keep view 0, remove view 1,
        // then keep the old view 2 as index 1.
        while (iterator.hasNext()) {
            val view = iterator.next()
            if (i < layout.visibleCount && provider.getItemViewType(this, i) == view[ViewIds.exploreBlockViewViewType] as Int) {
                i++
                continue
            }

            val viewType = view[ViewIds.exploreBlockViewViewType] as Int
            // The cleared type tag is set again at the point where the view is taken back out of
            // the pool.
            synchronized(view) {
                view.setTag(ViewIds.exploreBlockViewViewType, null)
            }
            viewValues.remove(view)
            removeView(view)
            var pool = recycledViews[viewType]
            if (pool == null) {
                pool = mutableListOf()
                recycledViews.put(viewType, pool)
            }
            // Past five spares of a type, the view is dropped from the card but not pooled.
            if (pool.size < 5) {
                pool += view
            }
            iterator.remove()
        }
        var delayed = false
        // Fills indexes from i up to visibleCount, taking the most recently pooled view of the
        // right type first. The time check runs after each add, so every call adds at least one
        // view.
        outer@ while (i < layout.visibleCount) {
            val viewType = provider.getItemViewType(this, i)
            val pool = recycledViews[viewType]
            val newView = if (pool != null && pool.isNotEmpty()) {
                pool.removeAt(pool.size - 1)
            } else {
                provider.createElementView(this, viewType)
            }
            newView[ViewIds.exploreBlockViewViewType] = viewType
            addView(newView)
            elementViews += newView
            i++

            if (System.nanoTime() > startNanos + maxNanos) {
                delayed = true
                break@outer
            }
        }
        // An overrun while adding skips binding and posts a layout request; the next onMeasure
        // calls populateElements again and continues after the kept views.
        if (delayed) {
            post(LayoutRunnable(0, this))
        } else {
            // Rebinds only views whose stored key is not the very same object as the provider's
            // current key, so an equal but distinct key still triggers a rebind.
            for (j in 0..elementViews.lastIndex) {
                val view = elementViews[j]
                val elementKey = provider.getItemKey(this, j)
                if (viewValues[view] !== elementKey) {
                    val viewType = view[ViewIds.exploreBlockViewViewType] as Int
                    provider.bindElement(this, view, viewType, j, elementKey)
                    viewValues[view] = elementKey
                }
                // On overrun a mode-1 runnable binds the rest; views bound here already match
                // their keys and are skipped then.
                if (System.nanoTime() > startNanos + maxNanos) {
                    post(LayoutRunnable(1, this))
                    return
                }
            }
        }
    }

    /**
     * In RTL the start x is the rightmost column slot and items advance leftwards.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val isRtl = BaseApplication.get().isRtl
        val v = currentLayout!!
        val l = if (isRtl) v.width - paddingRight - v.columnWidth else paddingLeft
        var y = paddingTop
        // With the menu button shown, title and button are centered vertically within the taller
        // of the two; heights 40 and 48 put the title 4 px lower.
        if (overflowMenuButton.visibility != GONE) {
            val h = overflowMenuButton.measuredHeight.coerceAtLeast(titleView.measuredHeight)
            titleView.layout(l, y + (h - titleView.measuredHeight) / 2, l + titleView.measuredWidth, y + (h - titleView.measuredHeight) / 2 + titleView.measuredHeight)
            // The button sits at the end edge: right in LTR, left in RTL.
            val buttonLeft = if (isRtl) paddingLeft else v.width - paddingRight - overflowMenuButton.measuredWidth
            overflowMenuButton.layout(buttonLeft, y + (h - overflowMenuButton.measuredHeight) / 2, buttonLeft + overflowMenuButton.measuredWidth, y + (h - overflowMenuButton.measuredHeight) / 2 + overflowMenuButton.measuredHeight)
            y += h
        } else {
            titleView.layout(l, y, l + titleView.measuredWidth, y + titleView.measuredHeight)
            y += titleView.measuredHeight
        }
        val rows = v.rowCount
        var csi = 0
        var csy = y
        var nRight = l
        var maxHeight = 0
        // Each row takes up to columns items, the last row whatever remains of visibleCount; the
        // index check skips items whose views are not added yet.
        for (i in 0 until rows) {
            val cc = minOf(v.visibleCount - csi, v.columns)
            nRight = l
            for (j in csi until csi + cc) {
                if (j >= elementViews.size) break
                val view = elementViews[j]
                view.layout(nRight, csy + spacing, nRight + view.measuredWidth, csy + spacing + view.measuredHeight)
                if (isRtl) {
                    nRight -= view.measuredWidth + spacing
                } else {
                    nRight += view.measuredWidth + spacing
                }
                maxHeight = spacing + view.measuredHeight

            }
            csy += maxHeight
            csi += cc
        }

        if (v.showFab) {
            val fw = fab.measuredWidth
            val fh = fab.measuredHeight

            val fabCenterX: Int
            val fabCenterY: Int
            // An inline fab goes after the last item of the final row, where nRight stopped,
            // centered on that row's band. Otherwise it is centered horizontally, fabMargin below
            // the grid.
            if (v.fabInline) {
                fabCenterX = if (isRtl) nRight + v.columnWidth + spacing + spacing - paddingLeft / 2 - fabMargin - fw / 2
                else nRight - spacing + paddingRight / 2 + fabMargin + fw / 2
                fabCenterY = csy - maxHeight / 2
            } else {
                fabCenterX = paddingLeft + v.contentWidth / 2
                fabCenterY = csy + fabMargin + fh / 2
            }
            fab.layout(fabCenterX - fw / 2, fabCenterY - fh / 2, fabCenterX + fw / 2, fabCenterY + fh / 2)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Needs a bounded width and an unspecified height, else it throws IllegalStateException;
        // columns come from the width and the height grows with the rows.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            throw IllegalStateException("I must have a max width")
        }
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            throw IllegalStateException("I must have an unspecified height")
        }
        // The fab is measured first because its width feeds both the cache check and the inline
        // column recomputation.
        fab.measure(UNSPECIFIED_SPEC, UNSPECIFIED_SPEC)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val fabWidth = fab.measuredWidth
        //Compute the new layout if it's changed or outdated
        val layout = measuredLayout
        val maxRows = provider.maxRows
        val generation = layoutPasses
        if (layout.width != width || fabWidth != layout.fabWidth || maxRows != layout.maxRows || generation != layout.generation) {
            layout.generation = generation
            layout.width = width
            layout.fabWidth = fabWidth
            layout.maxRows = maxRows
            layout.contentWidth = width - paddingLeft - paddingRight
            // With itemWidth 240, minColumns 1, padding and spacing 16, contentWidth 1000 gives
            // (1000 - 32 + 16) / 240 = 4 columns, each (1000 - 3 * 16) / 4 = 238 wide.
            layout.columns = computeColumns(this, layout.contentWidth)
            layout.columnWidth = (layout.contentWidth - (layout.columns - 1) * spacing) / layout.columns
            layout.itemCount = provider.getItemCount(this)
            // Five or more columns force a single row whatever the item count.
            layout.singleColumn = layout.columns >= 5
            // Example: 10 items in 4 columns need ceil(2.5) = 3 rows; with maxRows 2 this becomes
            // 2 rows and visibleCount 8.
            layout.rowCount = if (layout.singleColumn) 1 else minOf(maxRows, ceil(layout.itemCount.toFloat() / layout.columns).toInt())
            layout.visibleCount = minOf(layout.itemCount, layout.rowCount * layout.columns)
            // The fab is hidden only when the provider reports more items and every item is
            // already visible.
            layout.showFab = !(provider.hasMoreItems(this) && layout.visibleCount >= layout.itemCount)
            // Inline placement needs a one-row strip, either from five or more columns or because
            // the only row has empty columns.
            layout.fabInline = layout.showFab && (layout.singleColumn || layout.rowCount == 1 && layout.visibleCount < layout.columns)
            if (layout.fabInline) {
                // When the empty columns are narrower than the fab, columns are recomputed on a
                // width reduced by the fab and two margins, which can lower visibleCount.
                if ((layout.columns - layout.visibleCount) * layout.columnWidth < fabWidth) {
                    layout.columns = computeColumns(this, layout.contentWidth - fabWidth - fabMargin - fabMargin)
                    layout.columnWidth = (layout.contentWidth - fabWidth - fabMargin - fabMargin - (layout.columns - 1) * spacing) / layout.columns
                    layout.visibleCount = minOf(layout.itemCount, layout.rowCount * layout.columns)
                }
            }
        }

        //Synchronously populate my elements
        currentLayout = layout
        // Runs before children are measured so elementViews matches visibleCount; the 4 ms budget
        // can leave part of the work to later frames.
        populateElements(layout, 4_000_000)

        //Update my fab's icon
        val iconRes = when {
            layout.fabInline -> when {
                BaseApplication.get().isRtl -> DrawableIds.ic_chevron_left_black_24dp
                else -> DrawableIds.ic_chevron_right_black_24dp
            }
            else -> DrawableIds.ic_expand_more_black_24dp
        }
        if (iconRes != lastIconRes) {
            lastIconRes = iconRes
            fab.setImageResource(iconRes)
        }

        //Measure children's views
        var h = paddingTop + paddingBottom
        if (overflowMenuButton.visibility != View.GONE) {
            // The title gets whatever width the menu button leaves.
            overflowMenuButton.measure(View.MeasureSpec.makeMeasureSpec(layout.contentWidth, View.MeasureSpec.AT_MOST), UNSPECIFIED_SPEC)
            titleView.measure(View.MeasureSpec.makeMeasureSpec(layout.contentWidth - overflowMenuButton.measuredWidth, View.MeasureSpec.AT_MOST), UNSPECIFIED_SPEC)
            h += maxOf(titleView.measuredHeight, overflowMenuButton.measuredHeight)
        } else {
            titleView.measure(View.MeasureSpec.makeMeasureSpec(layout.contentWidth, View.MeasureSpec.AT_MOST), UNSPECIFIED_SPEC)
            h += titleView.measuredHeight
        }
        // Every element gets exactly columnWidth, and each row is then evened out to its tallest
        // item.
        val fixedWidth = View.MeasureSpec.makeMeasureSpec(layout.columnWidth, View.MeasureSpec.EXACTLY)
        var tallestChild = 0

        val rows = layout.rowCount
        var csi = 0
        for (i in 0 until rows) {
            val cc = minOf(layout.visibleCount - csi, layout.columns)
            var tallest = -1
            for (j in csi until csi + cc) {
                if (j >= elementViews.size) break
                val view = elementViews[j]
                view.measure(fixedWidth, UNSPECIFIED_SPEC)
                tallest = view.measuredHeight.coerceAtLeast(tallest)
            }
            val fixedHeight = View.MeasureSpec.makeMeasureSpec(tallest, View.MeasureSpec.EXACTLY)
            for (j in csi until csi + cc) {
                if (j >= elementViews.size) break
                val view = elementViews[j]
                // Only shorter views are measured again, with an exact height equal to the row's
                // tallest.
                if (view.measuredHeight != tallest) {
                    view.measure(fixedWidth, fixedHeight)
                }
            }
            // A row with no views added yet has tallest -1 and reserves the tallest height from
            // earlier rows, or 0 for the first row.
            h += (if (tallest < 0) tallestChild else tallest) + spacing
            tallestChild = tallestChild.coerceAtLeast(tallest)
            csi += cc
        }

        fab.visibility = if (!layout.showFab) View.GONE else View.VISIBLE
        // A fab below the grid adds its height plus two margins; otherwise only Dimens.DP8 is
        // added.
        h += if (layout.showFab && !layout.fabInline) fab.measuredHeight + fabMargin + fabMargin else Dimens.DP8

        setMeasuredDimension(layout.width, h)
    }

    /**
     * Switches only the menu button and title between the dark and default color schemes.
     */
    fun setDarkTheme(darkTheme: Boolean) {
        overflowMenuButton.setDarkTheme(darkTheme)
        titleView.applyTextStyle(if (darkTheme) DarkColorScheme.INSTANCE else DefaultColorScheme.INSTANCE)
    }

    companion object {
        /**
         * Mini fabs shared by all cards, tinted from the accent color and the dark-theme setting,
         * with 2 dp elevation.
         */
        @JvmField
        val fabPool = ViewPool(5, { context -> FloatingActionButton(context).apply {
            setSize(FloatingActionButton.SIZE_MINI)
            ViewUtils.bind(this, DefaultColorScheme.INSTANCE.accent(), FabTintLambda.FIRST)
            ViewUtils.bind(this, darkThemeEnabled.map(ThemeColorSelector(context)), FabTintLambda.SECOND)
            compatElevation = Dimens.dpToPxFloat(2f)
        }})
        val UNSPECIFIED_SPEC = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        /** The companion itself, as Java callers read it (MainActivity warms the fab pool). */
        @JvmField val COMPANION: Companion = this
        /**
         * Fits as many itemWidth slots as possible into width minus this view's padding plus one
         * spacing, and never returns fewer than minColumns.
         */
        fun computeColumns(view: ExploreBlockView, width: Int) = maxOf(view.provider.minColumns, (width - view.paddingLeft - view.paddingRight + view.spacing) / view.provider.itemWidth)
    }

    /**
     * Supplies counts, keys, view types and element views; getItemViewType defaults to a single
     * type 0.
     */
    abstract class ExploreBlockProvider {
        abstract val itemWidth: Int
        abstract val minColumns: Int
        abstract val maxRows: Int

        abstract fun getItemCount(cardView: ExploreBlockView): Int
        /**
         * Keys are compared by identity when deciding whether a view needs rebinding.
         */
        abstract fun getItemKey(cardView: ExploreBlockView, i: Int): Any?
        open fun getItemViewType(exploreBlockView: ExploreBlockView, i: Int): Int {
            return 0
        }
        abstract fun hasMoreItems(cardView: ExploreBlockView): Boolean
        abstract fun createElementView(cardView: ExploreBlockView, viewType: Int): View
        abstract fun bindElement(cardView: ExploreBlockView, view: View, viewType: Int, i: Int, elementValue: Any?)

        abstract fun onOverflowClick(cardView: ExploreBlockView)

        /**
         * Weakly keyed, so registered views can still be garbage collected.
         */
        val exploreBlockViews: MutableSet<ExploreBlockView> = Collections.newSetFromMap(WeakHashMap<ExploreBlockView, Boolean>())

        /**
         * By default clears the menu presenter's value.
         */
        open fun setupMenu(exploreBlockView: ExploreBlockView, menuActionHandler: MenuPresenter) {
            menuActionHandler.setValue(null)
        }

        /**
         * Bumps each view's layoutPasses so onMeasure discards its cached layout, then requests
         * layout directly on the main thread or through FrameScheduler from other threads.
         */
        fun requestLayoutAll() {
            for (exploreBlockView in exploreBlockViews) {
                exploreBlockView.layoutPasses++
                val context = exploreBlockView.context
                if (MainThread.isMainThread()) {
                    exploreBlockView.requestLayout()
                } else {
                    FrameScheduler.instance.schedule(context, object : TimedTask {
                        override fun getPriority(): FrameScheduler.Priority = FrameScheduler.Priority.PRIORITY_NORMAL

                        override fun run(timeController: TimeController) {
                            exploreBlockView.requestLayout()
                        }
                    })
                }
            }
        }
    }
}
