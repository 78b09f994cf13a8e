/*
 * Builds a list row as a horizontal LinearLayout with three regions: an optional leading icon
 * inserted at index 0, a vertical content column that takes the remaining width, and trailing
 * action views appended at the end. The title text color is recomputed whenever the color scheme,
 * the selected field or the enabled field changes. Overrides of setActivated and setEnabled pass
 * the new state on to every action view. setIcon and setIndentation both end in updateIconLayout,
 * which resizes the icon and sets the row's start padding.
 */
package app.ui.entity.view

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.startMargin
import app.core.startPadding
import app.core.xMargin
import app.dataflow.MutableField
import app.dataflow.field.MutableState
import app.dataflow.field.ObservableField
import app.dataflow.operators.ParcelUtil
import fema.moviesfad.R
import view.binding.setActivated as bindActivated
import view.binding.ViewBindingsKt
import app.ui.util.ColorScheme
import app.ui.util.TypefaceCache
import app.core.FontIds
import app.ui.util.dpToPx
import app.ui.util.Dimens.iconSpace
import app.ui.util.Dimens.largeSpacing
import app.ui.util.Dimens.rowHeight
import app.ui.util.applyBackgroundStyle as setBackgroundStyle
import app.ui.util.Dimens.smallSpacing
import app.ui.util.ColorUtils
import java.util.Collections
import kotlin.math.pow

open class ListRowView<V : View>(context: Context) : LinearLayout(context) {

    private val selectedField = ObservableField(false)
    private val styleField =
        MutableState<ColorScheme>(ColorScheme.DefaultColorScheme.INSTANCE)
    val selected get() = selectedField
    @JvmField val enabledField = MutableState(false)
    /**
     * flatMap follows whichever scheme styleField currently holds, so switching schemes swaps the
     * surface color source.
     */
    @JvmField val styleColor = styleField.flatMap { it.surface() }
    @JvmField val contentLayout = LinearLayout(context)
    private val actionViews = ArrayList<View>()

    val style get() = styleField
    /**
     * Created on first access and appended to contentLayout, so it sits below the title TextView,
     * which is added during construction.
     */
    val subtitle = lazy { TextView(context).also { contentLayout.addView(it) } }
    private var currentIcon: V? = null
    /**
     * Throws if no icon has been set, because currentIcon is null until setIcon receives a
     * non-null view.
     */
    val icon: V get() = currentIcon!!
    private var indentation = 0

    val actions: List<View> get() = Collections.unmodifiableList(actionViews)
    val contentColor = ParcelUtil.combineFields(
        listOf(
            styleColor,
            selectedField,
            enabledField
        )
    ) {
        // Unselected rows fade the scheme color to alpha 0xbd when enabled or 0x66 when disabled.
        // Selected rows use the color unchanged, so selection overrides the disabled fade.
        val (style, selected, enabled) = it
        val styleColor = style.peek()
        val isSelected = selected.peek() as Boolean
        val isEnabled = enabled.peek() as Boolean
        if (!isSelected) ColorUtils.withAlpha(styleColor as Int, if (isEnabled) 0xbd else 0x66) else styleColor as Int
    }
    val content = TextView(context).apply {
        maxLines = 1
        typeface = TypefaceCache.getTypeface(context, FontIds.roboto_medium)
        ellipsize = TextUtils.TruncateAt.END
        ViewBindingsKt.setTextColor(this, contentColor)
    }.also { contentLayout.addView(it) }
    /**
     * The setter invalidates so that draw runs again and the selection tint appears or disappears
     * immediately.
     */
    var drawBackgroundWhenSelected = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        minimumHeight = rowHeight
        setBackgroundStyle()
        gravity = Gravity.CENTER_VERTICAL
        contentLayout.orientation = VERTICAL
        contentLayout.setPadding(largeSpacing, smallSpacing, largeSpacing, smallSpacing)
        // A width of 0 with weight 1 lets the column fill the space between the icon and the
        // actions. A height of -2 means WRAP_CONTENT.
        addView(contentLayout, LayoutParams(0, -2, 1f))
        bindActivated(selectedField)
        // This seeds the field from the initial state, because the setEnabled override only
        // reports later changes.
        enabledField.setValue(isEnabled)


        // A LinearLayout with no background skips draw by default. Turning that off lets the
        // selection tint in draw be painted.
        setWillNotDraw(false)
    }

    fun setWhiteTheme(whiteTheme: Boolean) {
        // A true value selects the dark scheme, not the default one.
        styleField.setValue(if (whiteTheme) ColorScheme.DarkColorScheme.INSTANCE else ColorScheme.DefaultColorScheme.INSTANCE)
    }

    override fun draw(canvas: Canvas) {
        // The tint fills the canvas before super.draw, so the background and children paint on top
        // of it.
        if (isActivated && drawBackgroundWhenSelected)
            canvas.drawColor(0x208C8C8C)
        super.draw(canvas)
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        invalidate()
        actionViews.forEach { it.isActivated = activated }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        enabledField.setValue(enabled)
        actionViews.forEach { it.isEnabled = enabled }
    }

    /**
     * With no icon, the column gets an iconSpace start margin to keep text aligned with rows that
     * have icons.
     */
    open fun setIcon(icon: V?) {
        contentLayout.startMargin =
            if (icon == null) iconSpace else 0
        if (currentIcon != null) {
            removeView(currentIcon)
            currentIcon = null
        }
        if (icon != null) {
            currentIcon = icon
            // Index 0 places the icon before contentLayout.
            addView(icon, 0, LayoutParams(0, 0).apply {
                applyIconLayout(this)
            })
            updateIconLayout()
        }
    }

    /**
     * Forces a square rowHeight box with smallSpacing side margins and no vertical margins. It
     * returns true only if something changed, so callers can skip requestLayout.
     */
    fun applyIconLayout(params: LayoutParams): Boolean {
        val w = rowHeight
        val h = rowHeight
        val m = smallSpacing

        if (params.width != w || params.height != h || params.rightMargin != m || params.leftMargin != m || params.topMargin != 0 || params.bottomMargin != 0) {
            params.width = w
            params.height = h
            params.leftMargin = m
            params.rightMargin = m
            params.bottomMargin = 0
            params.topMargin = 0
            return true
        }
        return false
    }

    /**
     * Removes every existing action before adding the new one, so the row ends up with exactly one
     * action.
     */
    fun setAction(action: View) {
        actionViews.forEach { removeView(it) }
        actionViews.clear()
        contentLayout.xMargin = largeSpacing
        addAction(action)
    }

    fun addAction(action: View, topSpace: Boolean = true) {
        actionViews += action
        // The new action copies the row's current activated and enabled state so that it matches
        // rows toggled earlier.
        action.isActivated = this.isActivated
        action.isEnabled = this.isEnabled
        addView(
            action, if (topSpace) rowHeight else -2, rowHeight
        )
        contentLayout.xMargin = smallSpacing
    }

    fun setIndentation(indentation: Int) {
        // Negative levels are rejected. An unchanged level does nothing, which avoids a needless
        // relayout.
        if (indentation < 0) throw IllegalArgumentException()
        if (this.indentation != indentation) {
            this.indentation = indentation
            updateIconLayout()
        }
    }

    fun updateIconLayout() {
        if (currentIcon != null)
            if (applyIconLayout(currentIcon!!.layoutParams as LayoutParams)) {
                currentIcon!!.requestLayout()
            }
        // Each level adds half the remaining space, approaching 16dp
        startPadding =
            ((1 - 0.5.pow(indentation)) * 16).toInt().dpToPx()
    }

}
