package app.recycler.fields

import android.content.Context
import android.view.View

/**
 * Creates an item view for the given context.
 */
typealias ViewCreator<V> = (Context) -> V

/**
 * Shows the given item in the given view.
 */
typealias ViewBinder<V, T> = (V, T) -> Unit
