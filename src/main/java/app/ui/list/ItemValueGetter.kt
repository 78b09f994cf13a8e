package app.ui.list

import app.ui.util.PagedLoader
import app.ui.util.PagedLoader.ListState

object ItemValueGetter : (PagedLoader<*>) -> ListState<*>? {
  override fun invoke(loader: PagedLoader<*>): ListState<*>? {
    return loader.state
  }
}
