/*
 * Maps a PagedLoader to its state field, used to derive a list-state field.
 */
package app.ui.list

import app.dataflow.Field2
import app.ui.util.PagedLoader
import app.ui.util.PagedLoader.ListState

object ItemValueGetter : (PagedLoader<*>) -> Field2<out ListState<*>?> {
  override fun invoke(loader: PagedLoader<*>): Field2<out ListState<*>?> {
    return loader.state
  }
}
