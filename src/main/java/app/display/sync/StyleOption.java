/*
 * Contract for one style choice, exposing its display data and the row styles derived from it.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.ViewStyle;

public interface StyleOption {
    RowStyle getDefaultStyle();

    String getTitle();

    ViewStyle getViewStyle();

    int getIcon();

    RowStyle withSelected(boolean selected);
}
