@file:JvmName("ViewBindings")

package view.binding

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.content.res.ColorStateList
import app.dataflow.MutableField
import android.widget.ImageView
import android.widget.TextView
import app.dataflow.Field2
import app.dataflow.android.LifecycleOwners
import app.dataflow.operators.ParcelUtil
import app.util.ViewUtils
import f.a.c.observer.ListenerHolder

/*
 * The view bindings of ViewBindingsKt as extension functions, for Kotlin callers. Each one keeps
 * the field bound to the view's property under that property's key.
 */

fun View.setVisible(visible: Field2<Boolean>) = ViewBindingsKt.setVisible(this, visible)

fun View.setVisibility(visibility: Field2<Int>) = ViewBindingsKt.setVisibility(this, visibility)

fun View.setActivated(value: Field2<Boolean>) = ViewBindingsKt.setActivated(this, value)

fun View.setEnabled(enabled: Field2<Boolean>) = ViewBindingsKt.setEnabled(this, enabled)

fun View.setBackground(value: Field2<out Drawable?>) = ViewBindingsKt.setBackground(this, value)

fun View.setBackgroundColor(value: Field2<Int>) = ViewBindingsKt.setBackgroundColor(this, value)

fun <V> V.setChecked(value: Field2<Boolean>) where V : View, V : Checkable = ViewBindingsKt.setChecked(this, value)

fun View.setOnClickListener(listener: Field2<out View.OnClickListener?>) = ViewBindingsKt.setOnClickListener(this, listener)

fun View.setOnLongClickListener(listener: Field2<out View.OnLongClickListener?>) =
    ViewBindingsKt.setOnLongClickListener(this, listener)

fun TextView.setText(text: Field2<out CharSequence?>) = ViewBindingsKt.setText(this, text)

fun TextView.setTextColor(value: Field2<Int>) = ViewBindingsKt.setTextColor(this, value)

fun ImageView.setImageResource(image: Field2<Int>) = ViewBindingsKt.setImageResource(this, image)

fun ImageView.setColorFilterColor(color: Field2<Int>) = ViewBindingsKt.setColorFilterColor(this, color)

fun ImageView.setImageViewState(image: ViewProperty<in ImageView>) = ViewBindingsKt.setImageViewState(this, image)

/**
 * Calls listener with each value of field while the view is attached, starting with the current
 * one.
 */
fun <V : View, T> V.bindWithListener(field: Field2<out T>, listener: V.(T) -> Unit) =
    ViewUtils.observe(this, field, true) { view: V, value: T -> view.listener(value) }

/**
 * Registers callback on field in the view's lifecycle owner under key, replacing what the view had
 * under that key. The callback runs while the view is attached.
 */
fun <T> View.findOrCreateField(field: Field2<out T>, key: Any, callImmediately: Boolean, callback: (T) -> Unit): ListenerHolder<T> =
    LifecycleOwners.getAsViewLifecycleOwner(this).observe(field, key, callImmediately, callback)

/**
 * A key of its own for each listener, so no registration replaces another.
 */
fun defaultListener(): Any = Any()

/**
 * A field that follows this one and keeps its last value, so that each source is read once per
 * change however many merged states read it.
 */
fun <T> Field2<out T>.async(): Field2<T> = ParcelUtil.wrapField(this)

/**
 * Combines the fields into one, whose value is the transformer applied to their current values,
 * in list order.
 */
fun <I, O> List<Field2<out I>>.combineFields(transformer: (List<I>) -> O): Field2<O> =
    ParcelUtil.combineFields(this) { fields -> transformer(fields.map { it.value }) }

/**
 * Calls listener with each new value of field while the view is attached, and with the current
 * one first when callImmediately is set.
 */
fun <V : View, T> V.addListener(field: Field2<out T>, callImmediately: Boolean, listener: V.(T) -> Unit) {
    findOrCreateField(field, defaultListener(), callImmediately) { value: T -> listener(value) }
}

/**
 * As addListener, under key: a later listener under the same key replaces this one.
 */
fun <V : View, T> V.addPropertyChangedListener(field: Field2<out T>, key: Any, callImmediately: Boolean, listener: V.(T) -> Unit) {
    findOrCreateField(field, key, callImmediately) { value: T -> listener(value) }
}

/**
 * As addPropertyChangedListener, also calling listener with the current value right away.
 */
fun <V : View, T> V.addAndDispatchPropertyChangedListener(field: Field2<out T>, key: Any, listener: V.(T) -> Unit) =
    addPropertyChangedListener(field, key, true, listener)

fun View.setAlpha(alpha: Field2<Float>, animate: Boolean) = ViewBindingsKt.setAlpha(this, alpha, animate)

fun EditText.setTwoWayText(text: MutableField<String>) = ViewBindingsKt.setTwoWayText(this, text)

fun TextView.setTextColorStateList(colors: Field2<out ColorStateList>) = ViewBindingsKt.setTextColorStateList(this, colors)

/**
 * Binds the field to the view under key (replacing what was bound under that key before); updater
 * applies each value, e.g. shows or hides a progress indicator.
 */
fun <V : View, T> V.bindProgress(field: Field2<out T>, key: Any, updater: (V, T) -> Unit) =
    ViewUtils.bindValue(this, field, key, updater)

/*
 * The names Java callers use for the bindings above (ViewBindings.bindText(view, field) …).
 */

fun TextView.bindText(text: Field2<out CharSequence?>) = ViewBindingsKt.setText(this, text)

fun View.bindVisibility(visible: Field2<Boolean>) = ViewBindingsKt.setVisible(this, visible)

fun View.bindClickListener(listener: Field2<out View.OnClickListener?>) = ViewBindingsKt.setOnClickListener(this, listener)

fun View.bindTranslationY(y: Field2<Float>, animate: Boolean) = ViewBindingsKt.setTranslationY(this, y, animate)

fun View.bindBackgroundColor(color: Field2<Int>) = ViewBindingsKt.setBackgroundColor(this, color)

private val ELEVATION_KEY = Any()

/**
 * Binds the view's elevation to the field, the way setTranslationZ binds translation Z: with
 * animate, each change animates to the new elevation; unbinding restores the bind-time value.
 */
fun View.bindElevation(elevation: Field2<Float>, animate: Boolean) {
    val writer: (View, Float) -> Unit = if (animate) {
        { v, e -> ObjectAnimator.ofFloat(v, "elevation", e).start() }
    } else {
        { v, e -> v.elevation = e }
    }
    val state = StateBinding<View, Float>(ELEVATION_KEY, elevation, { v: View -> v.elevation },
        { _: View -> }, { _: View -> }) { v, e -> writer(v, e) }
    ViewStatesKt.states(this).putState(ELEVATION_KEY, ParcelUtil.findOrCreateField(state))
}

/*
 * The property builders of ViewBindingsKt under the names Java callers use
 * (ViewBindings.backgroundOf(drawable), ViewBindings.textBinding(text), ViewBindings.visibility(value)).
 */

fun backgroundOf(background: Drawable?): ViewProperty<View> = ViewBindingsKt.backgroundOf(background)

fun textBinding(text: CharSequence?): ViewProperty<TextView> = ViewBindingsKt.textBinding(text)

fun visibility(visibility: Int): ViewProperty<View> = ViewBindingsKt.visibilityValue(visibility)
