/*
 * Binds one row of the mode picker opened by VisibilityFilter.select. A null mode is shown as the
 * anything entry with its subtitle hidden, and a real mode shows its title and description. Both
 * branches set the subtitle's visibility, so a row that earlier showed one kind of entry is put
 * right when it shows the other.
 */
package app.filter.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.core.StringResources2;
import app.filter.ShowProgressFilter.ShowProgressMode;
import app.ui.gallery.HeaderBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemBinder extends Lambda<Unit> implements Function2<HeaderBar, ShowProgressMode, Unit> {
   public final VisibilityFilter filter;
   public final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public Unit invoke(HeaderBar headerBar, ShowProgressMode showProgressMode) {
      Intrinsics.checkNotNullParameter(headerBar, "v");
      TextView value = (TextView) headerBar.getTitle().getValue();
      if (showProgressMode == null) {
         value.setText(StringResources2.everyfad_anything);
         ((TextView) headerBar.getSubtitle().getValue()).setVisibility(View.GONE);
      } else {
         value.setText(showProgressMode.title);
         ((TextView) headerBar.getSubtitle().getValue()).setVisibility(View.VISIBLE);
         ((TextView) headerBar.getSubtitle().getValue()).setText(showProgressMode.description);
      }
      // The listener gets this binder, and through it the dialog and the filter, plus the mode,
      // which may be null.
      headerBar.setOnClickListener(new DismissOnClickListener(this, showProgressMode));
      return Unit.INSTANCE;
   }

   public ItemBinder(androidx.appcompat.app.AlertDialog alertDialog2, VisibilityFilter visibilityFilter, Context context) {
      super(2);
      this.dialog = alertDialog2;
      this.filter = visibilityFilter;
   }
}
