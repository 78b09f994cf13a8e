/*
 * A BadgeLayout2 whose badge TextView gets size-10 text in the roboto_medium typeface; the font is
 * looked up through typefaceContext, which is kept apart from the context the view is built with.
 */
package app.badge;

import android.content.Context;
import android.widget.TextView;

import app.core.FontIds;
import app.ui.util.TypefaceCache;
import app.ui.widget.BadgeLayout2;

public final class BadgeView extends BadgeLayout2 {
   public final Context typefaceContext;

   public BadgeView(Context typefaceContext, Context context) {
      super(context);
      this.typefaceContext = typefaceContext;
   }

   @Override
   public void setupBadgeView(TextView badgeView) {
      // Superclass setup runs first, so the size and typeface set here are applied after anything
      // it sets.
      super.setupBadgeView(badgeView);
      badgeView.setTextSize(10.0F);
      badgeView.setTypeface(TypefaceCache.getTypeface(this.typefaceContext, FontIds.roboto_medium));
   }
}
