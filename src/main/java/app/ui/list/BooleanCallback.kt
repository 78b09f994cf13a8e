/*
 * A (Boolean) -> Unit whose shared ZERO and ONE instances ignore their argument, while any other
 * type throws.
 */
package app.ui.list

class BooleanCallback(val type: Int) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    when (type) {
      0 -> {
      }
      1 -> {
      }
      else -> throw NullPointerException()
    }
  }

  companion object {
    val ZERO = BooleanCallback(0)
    val ONE = BooleanCallback(1)
  }
}
