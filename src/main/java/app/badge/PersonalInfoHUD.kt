/*
 * Shows a rounded, translucent strip of icons, one for each performed action from a
 * PerformableActionSet, with a count label on actions performed more than once. setValue feeds the
 * set's importantPerformedActions into the actions state. combineAttributes merges that state with
 * the filter field and drops each action the filter accepts, which gives visibleActions. The init
 * block hides the whole view while visibleActions is empty and binds its value to ActionsBinder,
 * which reuses, adds or trims ActionDisplayer children to match the list. draw paints the
 * background only while some child is visible.
 */
package app.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.actions.performable.PerformableAction
import app.actions.performable.PerformableActionSet
import app.ui.binding.setImageDefaults as image
import app.ui.binding.bindText as text
import app.entity.display2.Displayer
import app.core.FontIds
import app.ui.util.Dimens
import app.ui.util.TypefaceCache
import app.ui.widget2.FlowLayout
import app.dataflow.Field2
import app.dataflow.WritableField
import app.data.async.FlowStrategies
import app.data.async.MutableObservable
import app.data.async.Observable
import app.data.async.Retryable
import f.a.c.o.state.ConstantValueState
import data.result.transform.combineAttributes
import data.result.transform.FlowKt.emptyState
import data.result.transform.nullState
import data.result.transform.async as toObservable
import app.dataflow.field.ObservableField
import app.view.binding.greaterThan
import app.view.binding.isNotEmpty
import app.view.binding.orEmptyList
import app.view.binding.valueOr
import view.binding.setVisible
import view.binding.setColorFilterColor
import app.util.ViewUtils

internal class PersonalInfoHUD(context: Context) : FlowLayout(context), Displayer<PerformableActionSet> {
    /**
     * The default FalseFilter returns false for every action, so nothing is hidden until setFilter
     * or a write to this field replaces it.
     */
    val filter: WritableField<(PerformableAction) -> Boolean> = ObservableField(FalseFilter)
    private val actions: MutableObservable<List<PerformableAction>> = emptyState()
    private val backgroundRect = RectF()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { setColor(0x50000000.toInt()) }
    /**
     * The casts rely on the array order: index 0 holds the action list and index 1 the filter. For
     * example, actions [A, B, C] with a filter that returns true only for B give [A, C].
     */
    private val visibleActions: Retryable<List<PerformableAction>> = combineAttributes(arrayOf(actions,
            filter.toObservable()), FlowStrategies.ASYNC) { list ->
        val actions1 = list[0].value as List<PerformableAction>
        val filter = list[1].value as (PerformableAction) -> Boolean
        actions1.filterNot { filter(it) }
    }

    init {
        // ViewGroups skip their own drawing by default, and without this call the rounded
        // background would never be painted.
        setWillNotDraw(false)
        setVisible(visibleActions.isNotEmpty() valueOr false)
        ViewUtils.observe(this, visibleActions valueOr emptyList(), ActionsBinder)
    }

    override fun setText(text: Field2<String>?) {
        // NOT SUPPORTED!
    }

    internal object FalseFilter : (PerformableAction) -> Boolean {
        override fun invoke(action: PerformableAction): Boolean = false
    }

    override fun draw(canvas: Canvas) {
        // The background appears only when at least one child is VISIBLE, so displayers hidden for
        // a zero count leave no empty box. It is drawn before super.draw so the children paint
        // over it.
        if ((0 until childCount).any { getChildAt(it).visibility == VISIBLE }) {
            val cornerRadius = Dimens.dpToPxFloat(8f)
            backgroundRect.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
        }

        super.draw(canvas)
    }

    override fun setValue(value: Observable<out PerformableActionSet>?) {
        // Both a null observable and a null set become nullState, which orEmptyList turns into an
        // empty list, so the HUD clears instead of keeping the previous actions.
        actions.setSource((value?.flatMapWithStrategy<List<PerformableAction>>(FlowStrategies.SYNC) { _, data ->
            data?.importantPerformedActions ?: nullState()
        } ?: nullState()).orEmptyList())
    }

    fun setFilter(filter: (PerformableAction) -> Boolean) {
        this.filter.value = filter
    }

    private object ActionsBinder : Function2<PersonalInfoHUD, List<PerformableAction>, Unit> {
        override fun invoke(view: PersonalInfoHUD, data: List<PerformableAction>) {
            // Child i shows action i. Existing children are reused in order and new displayers are
            // appended only when the list is longer. The cast assumes every child is an
            // ActionDisplayer.
            data.forEachIndexed { index, performableAction ->
                val displayer =
                        if (view.childCount > index) view.getChildAt(index) as ActionDisplayer
                        else ActionDisplayer(view.getContext()).also { view.addView(it) }
                val count = performableAction.performedCount
                // A count of 0 hides the cell. A count of 1 shows only the icon. A count of 3
                // shows the icon and the label "3".
                displayer.setVisible(count greaterThan 0L valueOr false)
                displayer.label.setVisible(count greaterThan 1L valueOr false)
                displayer.label.text(count.asString())
                displayer.icon.image(performableAction.standaloneIcon)
                displayer.icon.setColorFilterColor(performableAction.colorFilterStandaloneIcon.asFlow().map(BooleanToColorMapper.INSTANCE))
            }
            // Surplus cells are removed from index data.size onward; for example, 5 children and 3
            // actions remove two.
            while (view.childCount > data.size)
                view.removeViewAt(data.size)
        }
    }

    /**
     * Cell for one action: the count label followed by a 16dp icon, centered vertically, with 2dp
     * padding.
     */
    class ActionDisplayer(context: Context) : LinearLayout(context) {
        val label = TextView(context).apply {
            ViewUtils.setPaddingAll(this, Dimens.DP2)
            setTextColor(Color.WHITE)
            setTextSize(12f)
            setTypeface(TypefaceCache.getTypeface(context, FontIds.roboto_medium))
        }
        val icon: ImageView

        init {
            gravity = Gravity.CENTER_VERTICAL
            ViewUtils.setPaddingAll(this, Dimens.DP2)
            icon = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
            }

            addView(label)
            addView(icon, Dimens.dpToPx(16), Dimens.dpToPx(16))
        }
    }
}
