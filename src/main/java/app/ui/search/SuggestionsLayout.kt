/*
 * Stacks a search bar, a thin divider and a fixed set of suggestion rows vertically, and shows a
 * fractional number of rows by animating showedSuggestions, which makes onMeasure cut the height
 * partway through a row. Its vertical place comes from updateTranslation, which reads the
 * container's status bar height and the recycler's top padding and scroll. Suggestion updates come
 * from token changes and from the search bar's focus callbacks, both routed through the
 * hideSuggestions setter or updateSuggestions. Focus is tracked in focusState and cleared by a
 * pre-draw listener that is registered only while the layout is attached.
 */
package app.ui.search

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.core2.TaggedData
import app.dataflow.MutableField
import app.dataflow.field.MutableState
import app.dataflow.operators.ParcelUtil.clampFloat as clamp
import app.entity.Entity
import app.ui.drawer.DrawerContainerLayout
import app.ui.stack2.ContainerListener
import app.ui.theme.ItemBackgroundDrawable
import app.ui.util.ColorScheme
import app.ui.util.Dimens
import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView
import data.result.transform.or
import app.util.ViewUtils
import view.binding.addAndDispatchPropertyChangedListener
import view.binding.addListener
import view.binding.addPropertyChangedListener
import app.ui.util.Dimens.dpToPx as dip
import view.binding.setBackgroundColor
import kotlin.math.max
import kotlin.math.roundToInt

class SuggestionsLayout(context: Context) : ViewGroup(context), ContainerListener {
    private val searchBar = SearchBar(context)
    private val focusState: MutableField<Boolean> = MutableState(false)
    private val hasFocus = focusState or searchBar.hasFocus

    private val overlay = View(context)
    private var showedSuggestions = 0f
    private var animatedSuggestions = 0f
    private var maxToken = 0
    private val suggestions = ArrayList<TaggedData<Entity>>()
    private var paddedRecyclerView: PaddedRecyclerView? = null
    private var layoutManager: DrawerContainerLayout? = null
    /**
     * Background drawable returned by applyItemBackground; updateTranslation raises its elevation
     * from 4dp to 8dp as the recycler scrolls.
     */
    private val cardify: ItemBackgroundDrawable

    init {
        clipChildren = false
        cardify = ViewUtils.applyItemBackground(this)
        addView(searchBar, -1, -2)
        overlay.setBackgroundColor(ColorScheme.DefaultColorScheme.INSTANCE.divider)
        // Starts hidden; updateSuggestions fades it in only when at least one row is shown.
        overlay.alpha = 0f
        addView(overlay, -1, Dimens.DP1)

        //Uso 5 views fisse di tipo SuggestionView, che vengono mostrate/nascoste all'uopo
        for (i in 0 until 5) {
            addView(SuggestionView(getContext()), -1, Dimens.DP40)
        }

        addListener(searchBar.suggestionToken, false) { updateSuggestions() }
        // Both callbacks go through the hideSuggestions setter, which refreshes the rows only when
        // the flag really changes.
        searchBar.focusGranted = { hideSuggestions = false }
        searchBar.focusRemoved = { hideSuggestions = true }

    }

    private fun updateSuggestions() {
        // When suggestions are hidden the target count is 0, so the rows collapse and the divider
        // fades out.
        val showedSize = if (hideSuggestions) 0 else suggestions.size
        val showOverlay = showedSize != 0
        overlay.animate().alpha(if (showOverlay) 1f else 0f)

        var suggestionIndex = 0
        for (i in 0 until childCount) {
            if (getChildAt(i) !is SuggestionView) continue
            if (suggestionIndex < showedSize) {
                val sugView = getChildAt(i) as SuggestionView
                sugView.controller.state.setValue(suggestions[suggestionIndex++])
                // A row counts as fresh only when the highest token accepted by advanceToken
                // equals the search bar's current token.
                sugView.setIsFresh(maxToken == searchBar.suggestionToken.value)
            }
        }
        // A new animation starts only when the target count changes; it moves showedSuggestions
        // toward the target over 400 ms, and each step relays out through the property's setter.
        if (showedSize.toFloat() != animatedSuggestions) {
            animatedSuggestions = showedSize.toFloat()
            ObjectAnimator.ofFloat(this, showedSuggestionsProperty, animatedSuggestions).setDuration(400).start()
        }
    }

    override fun onContainerChanged(layoutManager: DrawerContainerLayout) {
        this.layoutManager = layoutManager
        addAndDispatchPropertyChangedListener(layoutManager.statusBarHeight, "statusBarHeight") { updateTranslation() }
    }

    private fun updateTranslation() {
        val layoutManager = this.layoutManager
        val paddedRecyclerView = this.paddedRecyclerView
        // Does nothing until both onContainerChanged and setPaddedRecyclerView have run.
        if (layoutManager != null && paddedRecyclerView != null) {
            val statusBarHeight = layoutManager.statusBarHeight.value
            val rvPaddingTop = paddedRecyclerView.topPaddingValue.value

            val scroll = max(0f, paddedRecyclerView.scroll.value)

            // Before the first layout the height is 0, so 48dp stands in for the card height.
            val cardHeight = if (height == 0) Dimens.dp(48) else height
            val topPadding = (statusBarHeight + Dimens.DP8).toFloat()
            val freeSpace = rvPaddingTop - cardHeight
            //This is where the card will be placed, if no scroll is performed
            val finalY = max(topPadding, freeSpace / 2f)
            // Example with 1dp = 1px: status bar 24 gives topPadding 32; recycler padding 300 and
            // card 48 give freeSpace 252 and finalY 126; progress = scroll / 236, so a scroll of
            // 118 gives 0.5.
            val progress = clamp(0f, 1f, scroll / (freeSpace - Dimens.DP8 - Dimens.DP8))
            // Sets the card's on-screen top (top + translationY) to finalY at progress 0 and to
            // topPadding at progress 1; in the example above, progress 0.5 gives 79 - top, which
            // places the card at y 79.
            this.translationY = (topPadding - finalY) * progress + (-top + finalY)
            cardify.elevation = Dimens.dpToPxFloat(4f) + Dimens.dpToPxFloat(4f) * progress
            cardify.updateElevation()
        }
    }

    fun setText(text: String) {
        searchBar.setText(text)
    }

    fun setSearchListener(searchListener: SearchListener) {
        searchBar.searchListener = searchListener
    }

    var hideSuggestions = false
        set(value) {
            if (field != value) {
                field = value
                updateSuggestions()
            }
        }

    override fun clearFocus() {
        // Suggestions are hidden only when the layout held focus; focusState is reset afterwards
        // either way.
        if (hasFocus.value)
            hideSuggestions = true
        searchBar.clearFocus()
        focusState.value = false
    }

    fun advanceToken(token: Int): Boolean {
        // A token must lie between 0 and the search bar's current token; anything else throws.
        if (token < 0 || token > searchBar.suggestionToken.value) throw IllegalArgumentException("Invalid token $token")
        // Only a strictly larger token is accepted; equal or older tokens return false and leave
        // maxToken unchanged.
        if (token > maxToken) {
            maxToken = token
            return true
        }
        return false
    }

    fun getHasFocus() = searchBar.hasFocus

    fun setPaddedRecyclerView(paddedRecyclerView: PaddedRecyclerView) {
        this.paddedRecyclerView = paddedRecyclerView
        addPropertyChangedListener(paddedRecyclerView.topPaddingValue, "rvPaddigTop", false) { updateTranslation() }
        addPropertyChangedListener(paddedRecyclerView.scroll, "rvScroll", false) { updateTranslation() }
        updateTranslation()
        // Dispatches at once, so the margins are set on the first call; layoutParams must already
        // be MarginLayoutParams. Each margin is 8dp plus the recycler's matching side padding, and
        // reassigning layoutParams applies the change.
        addAndDispatchPropertyChangedListener(paddedRecyclerView.leftPaddingValue.zipWithMutable(paddedRecyclerView.rightPaddingValue), "lp") { (left, right) ->
            val lp = layoutParams as MarginLayoutParams
            lp.leftMargin = dip(8) + left
            lp.rightMargin = dip(8) + right
            layoutParams = lp
        }
    }

    // Clears the focus once it has moved to a view outside this layout
    private val clearFocusOnClick = ViewTreeObserver.OnPreDrawListener {
        if (focusState.value) {
            val currentFocus = rootView.findFocus()
            // Runs before every draw; it clears focus only when something in the window has focus
            // and none of it is inside this layout.
            if (currentFocus != null && findFocus() == null) {
                clearFocus()
            }
        }
        true
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Only gaining focus is recorded here; focusState returns to false through clearFocus.
        if (gainFocus) {
            focusState.value = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is added on attach and removed on detach, so it fires only while the view
        // is in a window.
        getViewTreeObserver().addOnPreDrawListener(clearFocusOnClick)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getViewTreeObserver().removeOnPreDrawListener(clearFocusOnClick)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentTop = paddingTop
        val currentLeft = paddingLeft
        for (i in 0 until childCount) {
            // Children are placed top to bottom with no gaps; placing stops once a child would
            // start below the measured height.
            if (currentTop >= height) break
            val child = getChildAt(i)
            child.layout(currentLeft, currentTop, currentLeft + child.measuredWidth, currentTop + child.measuredHeight)
            currentTop += child.measuredHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST)
        var currentHeight = 0
        var currentSuggestion = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Measuring stops at the first child that does not fit in the remaining height, so
            // later children keep their last measured size.
            if (currentHeight < availableHeight) {
                val childSpec = when (child.layoutParams.height) {
                    // Wrap or match children get an AT_MOST spec for the available height; fixed
                    // heights, such as the suggestion rows, are measured exactly.
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT -> childHeightMeasureSpec
                    else -> MeasureSpec.makeMeasureSpec(child.layoutParams.height, MeasureSpec.EXACTLY)
                }
                child.measure(childWidthMeasureSpec, childSpec)
                if (child.measuredHeight <= availableHeight - currentHeight) {
                    if (child is SuggestionView) {
                        currentSuggestion++
                        // The last visible suggestion only takes the fraction given by the animated count
                        if (currentSuggestion > showedSuggestions) {
                            // Example with 40px rows and showedSuggestions 2.5: the third row
                            // gives 2.5 - 3 + 1 = 0.5, which adds 20px. At 0 the first row adds
                            // nothing.
                            currentHeight += ((showedSuggestions - currentSuggestion + 1) * child.measuredHeight).roundToInt()
                            break
                        }
                    }
                    currentHeight += child.measuredHeight
                } else break
            } else break
        }

        setMeasuredDimension(width, paddingTop + currentHeight + paddingBottom)
    }

    companion object {
        private val showedSuggestionsProperty = object : Property<SuggestionsLayout, Float>(Float::class.java, "Showed Suggestions") {
            override fun get(layout: SuggestionsLayout) = layout.showedSuggestions

            override fun set(layout: SuggestionsLayout, value: Float) {
                // Every animation frame calls requestLayout so that onMeasure reads the new
                // fractional count.
                layout.showedSuggestions = value
                layout.requestLayout()
            }
        }

        /** Moves the layout to the translation its container asks for (the pre-draw listener's step). */
        @JvmStatic
        fun requestTranslationUpdate(layout: SuggestionsLayout) = layout.updateTranslation()

        /** Shows the suggestions for the current query again (the search listener's step). */
        @JvmStatic
        fun requestSuggestionsUpdate(layout: SuggestionsLayout) = layout.updateSuggestions()
    }

}
