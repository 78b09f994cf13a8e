/*
 * A base stack screen that shows tabs as pages of a parallax view pager, with a toolbar whose menu
 * and titles follow the scroll position. Subclasses publish Loaded, Loading or Error tab lists
 * into tabsSource, and tabsObservable turns each into a TabsState whose tabs feed the adapter and
 * toolbar. createView builds the pager and feeds its position into pagerPositionState, which
 * doCreateToolbarView reads to swap menus and cross-fade titles. Pause, resume and destroy are
 * forwarded to the current tabs, and tabs missing from a new state are paused and destroyed.
 * viewPager is set in createView and cleared in onContentRemoved, and onContentAttached requires
 * it set.
 */
package com.syvorix.android.femaentities.design.stackitems

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.PagerAdapter
import app.ui.stack.ErrorStackItem
import app.ui.stack.LoadingStackItem
import app.dataflow.Field2 as Field
import app.dataflow.WritableField
import app.data.async.Error
import app.data.async.Loaded
import app.data.async.Loading
import data.result.transform.emptyState
import data.result.transform.orNullDefault
import app.dataflow.field.ConstantState
import app.dataflow.field.ObservableField
import app.dataflow.operators.ParcelUtil.clampFloat as clamp
import app.ui.stack2.StackManager
import app.ui.stack2.ScreenLifecycleListener
import app.ui.stack2.StackScreen
import app.ui.widget.TabLayout
import app.ui.widget.ToolbarStatusHolder
import app.pager.parallax.ParallaxViewPager
import app.ui.util.ViewIdUtils
import f.a.a.i.parcel.SparseStatePagerAdapter
import app.ui.widget2.PagerView
import app.util.ViewUtils
import kotlin.math.roundToInt
import app.data.async.flatMap
import app.data.async.map

abstract class BaseTabbedStackItem(
    layoutStackManager: StackManager,
    private val parallaxEnabled: Boolean = true
) : BaseStackItem<ToolbarStatusHolder>(layoutStackManager) {
    /**
     * Non-null only between createView and onContentRemoved.
     */
    private var viewPager: ParallaxViewPager? = null

    /**
     * Subclasses write tab lists here; onBackPressed reads its current value directly.
     */
    @JvmField
    protected val tabsSource = emptyState<TabsState>()
    /**
     * Fractional page position shared by the pager and the toolbar: 1.25 is a quarter of the way
     * from page 1 to page 2.
     */
    private val pagerPositionState: WritableField<Float> = ObservableField(0f)

    /**
     * Loading and failure each become a one-tab state, so the pager always has a page to show.
     */
    private val tabsObservable: Field<TabsState> = tabsSource.asFlow()
        .map { state ->
            when (state) {
                is Loaded -> state.value
                is Loading -> TabsState(listOf(LoadingStackItem()))
                else -> TabsState(listOf(ErrorStackItem(state as Error<*>)))
            }
        }

    init {

        // The last delivered state, so each new state can be diffed against it.
        var previousTabs: TabsState? = null

        // Tabs that disappear from the new state are paused and destroyed
        viewTransformer.observeWithoutKey(tabsObservable, false) { tabs ->
            previousTabs?.tabs?.forEach { tab ->
                if (!tabs.tabs.contains(tab)) {
                    // Membership uses contains, so a tab kept in the new list is neither paused
                    // nor destroyed.
                    tab.onPause()
                    tab.onDestroy()
                }
            }
            previousTabs = tabs
        }

        // The tabs resume with the screen, as they pause with it in pause()
        stateListeners.addListener(object : ScreenLifecycleListener {
            override fun onResume(s: StackScreen<*, *, *>) {
                tabsObservable.value.tabs.forEach { it.onResume() }
            }

            override fun onStop(s: StackScreen<*, *, *>) {}
            override fun onPause(s: StackScreen<*, *, *>) {}
            override fun onCreate(s: StackScreen<*, *, *>) {}
            override fun onStart(s: StackScreen<*, *, *>) {}
            override fun onDestroy(s: StackScreen<*, *, *>) {}
        })
    }

    /**
     * Consumes back only to return to a user-selected tab: with selectedIndex 0 and currentItem 2
     * it animates to page 0 and returns true, and the next press returns false.
     */
    override fun onBackPressed(): Boolean {
        val pager = viewPager
        val tabs = tabsSource.current
        if (tabs?.selectedIndex != null && pager != null && tabs.userSelected) {
            if (pager.currentItem != tabs.selectedIndex) {
                pager.setCurrentItem(tabs.selectedIndex, true)
                return true
            }
        }
        return false
    }

    override fun destroy() {
        super.destroy()
        tabsObservable.value.tabs.forEach { it.onDestroy() }
    }

    override fun pause() {
        super.pause()
        tabsObservable.value.tabs.forEach { it.onPause() }
    }

    override fun isContentPersistent(): Boolean = false

    override fun attachToolbar(view: View?, toolbar: ToolbarStatusHolder) {
        super.attachToolbar(view, toolbar)
        // Passes whatever pager is stored at this moment, which is null before createView.
        toolbar.wrappedView.setViewPager(viewPager)
        toolbar.wrappedView.tabs!!.setTitleProvider(object : TabLayout.TitleProvider {
            // Titles are looked up per index on each call, so an index past the end gets the
            // default instead of failing.
            override fun getTitle(i: Int) = tabsObservable.flatMap {
                it.tabs.getOrNull(i)?.title.orNullDefault()
            }
        })
    }

    override fun doCreateToolbarView(): ToolbarStatusHolder {
        val baseTb = super.doCreateToolbarView()
        val tb = baseTb.wrappedView.toolbar

        // The tab whose menu group is currently in the toolbar menu.
        var selectedTab: TabInfo<*>? = null
        tb.menu.clear()

        ViewUtils.bindFlow(tb, pagerPositionState.pairWith(tabsObservable)) { (pos, tabsState) ->
            if (pos.isFinite() && tabsState.tabs.isNotEmpty()) {
                // idx truncates the position for the title pair, while the menu tab is the nearest
                // page: at 1.6 titles come from pages 1 and 2 but the menu belongs to page 2.
                val idx = pos.toInt().coerceIn(0, tabsState.tabs.size - 1)
                val currentTab = tabsState.tabs[pos.roundToInt().coerceIn(0, tabsState.tabs.size - 1)]
                if (currentTab != selectedTab) {
                    val context = this.context
                    val menu = tb.menu
                    // The old tab's group is removed before the new tab adds its items.
                    selectedTab?.updateMenu(context, tb, menu)
                    selectedTab = currentTab
                    currentTab.onPrepareMenu(context, tb, menu, currentTab.menuGroupId)
                }
                if (parallaxEnabled) {
                    val curPos: Float
                    val currentTitle = tabsState.tabs[idx].titleBase
                    val nextTitle = tabsState.tabs.getOrNull(idx + 1)?.titleBase ?: currentTitle
                    // The two title slots alternate on even and odd pages
                    if (idx % 2 == 0) {
                        tb.titleText.bindTo(currentTitle)
                        tb.subtitleText.bindTo(nextTitle)
                        curPos = clamp(0f, 1f, pos - idx)
                    } else {
                        tb.titleText.bindTo(nextTitle)
                        tb.subtitleText.bindTo(currentTitle)
                        curPos = clamp(0f, 1f, 1 - pos + idx)
                    }
                    tb.titleAlpha.value = curPos
                }
            }
        }
        return baseTb
    }

    /**
     * Open so subclasses can supply their own pager.
     */
    open fun createViewPager() = ParallaxViewPager(context)

    override fun createView(): View {
        val pager = createViewPager()

        pager.baseLateralPadding.value = 0
        pager.applyDefaultBehaviorInLayoutManager = true

        val adapter = TabsPagerAdapter(pager)

        pager.setAdapter(adapter)

        // Forces the selected index to be applied on the first delivery to this pager.
        var first = true
        ViewUtils.bindFlow(pager, tabsObservable) { tabsState ->
            // The same tabs, delivered again when the pager is attached again (back from a screen
            // above), keep their pages
            val changed = adapter.tabs != tabsState.tabs
            adapter.tabs = tabsState.tabs
            if (changed) adapter.notifyDataSetChanged()
            // After the first delivery, selectedIndex is only applied again while the state is not
            // initialized, so later redeliveries do not move the user's page.
            if (tabsState.selectedIndex != null && (first || !tabsState.initialized)) {
                first = false
                pager.setCurrentItem(tabsState.selectedIndex, false)
            }
        }

        pagerPositionState.bindTo(pager.pagerPosition)

        viewPager = pager

        return pager
    }

    /**
     * Requires createView to have run first.
     */
    override fun onContentAttached(content: View) {
        super.onContentAttached(content)

        val pager = viewPager!!
        bindPagerPosition(pager)
        bindPagerAdapter(pager)
        bindTabs(pager)
    }

    class TabsPagerAdapter(
        private val viewPager: PagerView
    ) : SparseStatePagerAdapter() {
        var tabs: List<TabInfo<*>> = emptyList()

        /**
         * Reads the title's current value, not a live binding.
         */
        override fun getPageTitle(position: Int) = tabs[position].title.value

        override fun createItemView(container: ViewGroup, position: Int): View {

            val tab = tabs[position]
            val context = container.context

            val view = tab.createView(context)

            // The shared token makes the second bindFlowWithValue replace the first binding on
            // this view.
            val token = Any()
            // Notifies the tab once its page becomes visible, then replaces the binding with a no-op
            ViewUtils.bindFlowWithValue(view, viewPager.pagerPosition, token) {
                val pagerPos = viewPager.pagerPosition.value
                val f = pagerPos - pagerPos.toInt()
                // At 1.4 pages 1 and 2 are partly visible, so page 2 fires; at exactly 1.0 the
                // fraction is 0 and only page 1 does.
                if (position == pagerPos.toInt() || (f > 0 && position == pagerPos.toInt() + 1)) {
                    (tab as TabInfo<View>).onViewCreated(view)
                    ViewUtils.bindFlowWithValue(view, ConstantState.NULL_STATE, token) {}
                }
            }

            return view
        }

        override fun getCount() = tabs.size

        /**
         * Every page counts as changed, so notifyDataSetChanged rebuilds all pages.
         */
        override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE
    }

    /**
     * Each secondary view is a freshly built toolbar with its own bindings.
     */
    override fun getNewSecondaryView(): View? = doCreateToolbarView()

    override fun onContentRemoved(previousContentView: View) {
        super.onContentRemoved(previousContentView)
        // Keeps onBackPressed from moving a pager that is no longer attached.
        viewPager = null
    }

    /**
     * selectedIndex, when present, must index into tabs, or construction throws.
     */
    class TabsState(
        val tabs: List<TabInfo<*>>,
        val selectedIndex: Int? = null,
        val userSelected: Boolean = false,
        val initialized: Boolean = false
    ) {
        init {
            require(selectedIndex == null || selectedIndex in tabs.indices)
        }
    }

    /**
     * Each instance gets its own menu group id, so one tab's menu items can be removed without
     * touching another's.
     */
    abstract class TabInfo<V : View> {
        val menuGroupId = ViewIdUtils.generateViewId()
        abstract fun createView(context: Context): V

        @JvmField
        val titleBase: WritableField<CharSequence> = ObservableField("")
        @JvmField
        val title: WritableField<CharSequence> = ObservableField(titleBase)

        /**
         * The default removes every item this tab added under its group id.
         */
        open fun updateMenu(context: Context, toolbar: Toolbar, menu: Menu) {
            menu.removeGroup(menuGroupId)
        }

        open fun onPrepareMenu(context: Context, toolbar: Toolbar, menu: Menu, menuGroupId: Int) {
        }

        open fun onDestroy() {
        }

        open fun onPause() {
        }

        /** Runs when the tabbed screen becomes active again (the counterpart of onPause). */
        open fun onResume() {
        }

        open fun onViewCreated(view: V) {
        }
    }
}
