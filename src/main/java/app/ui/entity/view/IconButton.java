/*
 * Image button for a list row. It takes the card style, centers its image without enlarging it,
 * and binds its color filter to the row's content color.
 */
package app.ui.entity.view;

import android.widget.ImageButton;
import android.widget.ImageView;

import app.ui.util.ViewStyles;
import view.binding.ViewBindingsKt;

public class IconButton extends ImageButton {
    public IconButton(ListRowView<?> item){
        super(item.getContext());
        ViewStyles.applyCardStyle(this);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ViewBindingsKt.setColorFilterColorWithAlpha(this, item.getContentColor());
    }
}
