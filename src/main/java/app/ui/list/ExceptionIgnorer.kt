/*
 * An error callback that discards whatever exception it is given.
 */
package app.ui.list

object ExceptionIgnorer : (Exception?) -> Unit {
  override fun invoke(exception: Exception?) {
  }
}
