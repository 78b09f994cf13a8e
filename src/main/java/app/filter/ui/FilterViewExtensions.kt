package app.filter.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Outline
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core2.TaggedData
import app.data.async.Observable
import app.data.async.WorkContext
import app.entity.Entity
import app.entity.display2.Displayer
import app.entity.display2.EntityView
import app.entity.display2.PropertyKey
import app.image.request.Image2
import app.ui.util.Dimens
import app.ui.util.ViewStyles
import app.util.ViewUtils
import com.syvorix.android.femaentities.entities.User

/*
 * The small view helpers the filter dialogs and pickers of this package build their rows and
 * dialogs with.
 */

/**
 * A vertical list of rows or a row of views, built in place: views made inside with [new],
 * [textView] and [layout], or given a place with [lparams], are added to it in that order.
 */
class FilterLayout(context: Context) : LinearLayout(context) {

    /**
     * Gives the view these layout params and, unless it is this layout or already placed, adds it.
     */
    fun <V : View> V.lparams(params: LayoutParams, init: LayoutParams.() -> Unit = {}): V {
        layoutParams = params.apply(init)
        if (this !== this@FilterLayout && parent == null) addView(this)
        return this
    }

    /**
     * Makes a view of type V and adds it.
     */
    inline fun <reified V : View> new(init: V.() -> Unit): V {
        val view = V::class.java.getConstructor(Context::class.java).newInstance(context)
        view.init()
        addView(view)
        return view
    }

    fun textView(init: TextView.() -> Unit): TextView = new(init)

    fun layout(init: FilterLayout.() -> Unit): FilterLayout = FilterLayout(context).also {
        it.init()
        addView(it)
    }
}

fun Context.layout(init: FilterLayout.() -> Unit): FilterLayout = FilterLayout(this).apply(init)

/**
 * Layout params of a child of a [FilterLayout]; a weight makes the child share the free space.
 */
fun lp(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutWeight: Float = 0f) =
    LinearLayout.LayoutParams(width, height, layoutWeight)

/**
 * The same padding on all four sides.
 */
fun View.padding(px: Int) = setPadding(px, px, px, px)

var View.horizontalPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

private val View.marginParams: ViewGroup.MarginLayoutParams
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)
        ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { layoutParams = it }

var View.topMargin: Int
    get() = marginParams.topMargin
    set(value) {
        marginParams.topMargin = value
    }

var View.bottomMargin: Int
    get() = marginParams.bottomMargin
    set(value) {
        marginParams.bottomMargin = value
    }

var View.horizontalMargin: Int
    get() = marginParams.leftMargin
    set(value) {
        marginParams.leftMargin = value
        marginParams.rightMargin = value
    }

fun TextView.setTextStartMargin(px: Int) {
    marginParams.marginStart = px
}

/**
 * Pixels of the given dp.
 */
fun View.dp(value: Int): Int = Dimens.dpToPx(value)

fun getString(resId: Int): String = ViewUtils.getString(resId)

fun stringOf(resId: Int): String = ViewUtils.getString(resId)

/**
 * The app's text style.
 */
fun TextView.styleText() = ViewStyles.applyTextStyle(this)

fun TextView.applyTextDefaults() = ViewStyles.applyTextStyle(this)

/**
 * A clickable row: the item background, which also shows the pressed state.
 */
fun View.styleLayout() {
    ViewUtils.applyItemBackground(this)
}

fun LinearLayout.applyDefaults() {
    orientation = LinearLayout.HORIZONTAL
    ViewUtils.applyItemBackground(this)
}

fun LinearLayout.applyItemDefaults() {
    orientation = LinearLayout.HORIZONTAL
    ViewUtils.applyItemBackground(this)
}

/**
 * An image button without a background of its own, so the row's background shows through.
 */
fun ImageButton.applyEmptyDefaults() {
    setBackgroundResource(0)
}

fun ImageView.applyCenterDefaults() {
    scaleType = ImageView.ScaleType.CENTER_INSIDE
}

fun LinearLayout.applyCenterDefaults() {
    gravity = Gravity.CENTER
}

/**
 * An icon button of a filter row: no background of its own, icon centred.
 */
fun prepareButton(button: ImageButton) {
    button.setBackgroundResource(0)
    button.scaleType = ImageView.ScaleType.CENTER_INSIDE
}

/**
 * Gives the button the pressed state of a borderless button.
 */
fun finishButton(button: ImageButton) {
    val value = TypedValue()
    button.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
    button.setBackgroundResource(value.resourceId)
}

/**
 * Clips the image to a circle.
 */
fun ImageView.applyCircleMask() {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
    }
    clipToOutline = true
}

fun ViewGroup.imageView(init: ImageView.() -> Unit): ImageView = ImageView(context).apply(init)

fun Context.createThemedAlertBuilder(): AlertDialog.Builder = ViewStyles.createThemedContext(this, null, 2)

fun Context.createThemedContext(): AlertDialog.Builder = ViewStyles.createThemedContext(this, null, 2)

fun dialogBuilder(context: Context): AlertDialog.Builder = ViewStyles.createThemedContext(context, null, 2)

/**
 * The dialog's title, buttons and view, given while it is built; [onShow] runs once it shows.
 */
class DialogScope(val builder: AlertDialog.Builder) {
    var onShowAction: (AlertDialog.() -> Unit)? = null

    fun title(resId: Int) {
        builder.setTitle(resId)
    }

    fun positiveButton(resId: Int, action: () -> Unit) {
        builder.setPositiveButton(resId) { _, _ -> action() }
    }

    fun negativeButton(resId: Int, action: (DialogInterface, Int) -> Unit) {
        builder.setNegativeButton(resId, action)
    }

    fun setView(view: View) {
        builder.setView(view)
    }

    fun onShow(action: AlertDialog.() -> Unit) {
        onShowAction = action
    }
}

fun AlertDialog.Builder.show(init: DialogScope.() -> Unit): AlertDialog {
    val scope = DialogScope(this).apply(init)
    val dialog = create()
    scope.onShowAction?.let { action -> dialog.setOnShowListener { dialog.action() } }
    dialog.show()
    return dialog
}

fun TextView.createTextDisplayer(): Displayer<CharSequence> = ViewUtils.textDisplayer(this)

fun ImageView.createImageDisplayer(): Displayer<Image2> = ViewUtils.imageDisplayer(this)

fun <T> EntityView<*>.createPropertyDisplayer(property: PropertyKey): Displayer<T>? = ViewUtils.getDisplayer(this, property)

fun EntityView<*>.refreshViewTree() = ViewUtils.refreshView(this)

/**
 * The entity, tagged with each user the flow gives.
 */
fun <E : Entity> Observable<User>.entityStateFlow(entity: E): Observable<TaggedData<E>> =
    mapTo { _: WorkContext, user: User -> TaggedData(user, entity) }

fun <E : Entity> createEntityBinding(user: Observable<User>, entity: E): Observable<TaggedData<E>> = user.entityStateFlow(entity)
