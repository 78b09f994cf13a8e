package app.ui.util

/**
 * dp as pixels, rounded with the display density (see [Dimens.dpToPx]).
 */
fun dpToPx(dp: Int): Int = Dimens.dpToPx(dp)

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = Dimens.dpToPx(this)
