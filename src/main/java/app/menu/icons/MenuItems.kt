package app.menu.icons

import android.view.MenuItem
import androidx.annotation.DrawableRes

/**
 * Sets the item's icon from a drawable resource and returns the item.
 */
fun MenuItem.iconDrawable(@DrawableRes icon: Int): MenuItem = setIcon(icon)
