package ui.view.factory

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/*
 * The view factories for Kotlin callers: a provider (fromContext, fromView, or add to a group)
 * creates a view from its pool, the init block sets it up, then the provider's action runs on it
 * (add() attaches it to the group).
 */

fun fromContext(context: Context): ViewFactoryProvider = ViewFactoryKt.fromContext(context)

fun ViewGroup.add(layoutParams: ViewGroup.LayoutParams? = null): ViewFactoryProvider =
    if (layoutParams == null) ViewFactoryKt.add(this) else ViewFactoryKt.addWithLayoutParams(this, layoutParams)

private fun <V : View> ViewFactoryProvider.create(factory: PrefetchViewFactory<V>, init: V.() -> Unit): V = factory.create(init)

/**
 * Like create(), with init run on the new view before the provider's action.
 */
fun <V : View> PrefetchViewFactory<V>.create(init: V.() -> Unit): V {
    val view = creator.invoke(viewCreator.context)
    view.init()
    viewCreator.action.invoke(view)
    return view
}

/**
 * A provider for this view's context; its views are not attached anywhere.
 */
fun View.fromView(): ViewFactoryProvider = ViewFactoryKt.fromView(this)

fun ViewGroup.detachedFactory(): ViewFactoryProvider = ViewFactoryKt.fromView(this)

fun ViewFactoryProvider.textView(init: TextView.() -> Unit = {}): TextView = create(newTextView(), init)

fun ViewFactoryProvider.imageView(init: ImageView.() -> Unit = {}): ImageView = create(newImageView(), init)

fun ViewFactoryProvider.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView = create(newRecyclerView(), init)

/**
 * A new view in this view's context, set up by init and not attached.
 */
fun View.textView(init: TextView.() -> Unit = {}): TextView = ViewFactoryKt.fromView(this).textView(init)

fun View.imageView(init: ImageView.() -> Unit = {}): ImageView = ViewFactoryKt.fromView(this).imageView(init)
