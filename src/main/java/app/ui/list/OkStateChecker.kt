/*
 * Predicate for loadWith, true only when a list state's status is OK.
 */
package app.ui.list

import app.ui.util.PagedLoader.ListState
import app.ui.util.PagedLoader.LoadStatus.OK

object OkStateChecker : (ListState<*>) -> Boolean {
  override fun invoke(oldData: ListState<*>): Boolean {
    return oldData.status == OK
  }
}
