/*
 * A horizontal row with a centered bullet glyph followed by a content text, both in the small text
 * appearance; callers fill the content view.
 */
package app.ui.widget2;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.util.Dimens;
import app.ui.util.ViewStyles;

public class BulletRow extends LinearLayout {
    public final TextView bulletPoint;
    public final TextView content;

    public BulletRow(@NonNull Context context) {
        super(context);
        bulletPoint = new TextView(context, null, android.R.attr.textAppearanceSmall);
        ViewStyles.applyTextAppearance(bulletPoint);
        bulletPoint.setText("•");
        bulletPoint.setGravity(Gravity.CENTER);
        // The minimum width keeps the bullet column at least 8dp wide, so the content starts at a
        // steady offset.
        bulletPoint.setMinWidth(Dimens.dpToPx(8));
        addView(bulletPoint);

        content = new TextView(context, null, android.R.attr.textAppearanceSmall);
        ViewStyles.applyTextAppearance(content);
        addView(content);
    }

    public TextView getBulletPointView() {
        return bulletPoint;
    }

    public TextView getContentView() {
        return content;
    }
}
