/*
 * Binds one row of the timezone short-list dialog. A null entry becomes the other row, with the
 * generic timezone icon and no subtitle. Any other entry shows its zone id, its country's flag and
 * its country's name. Each row's selected state follows the shared selected-timezone field. A
 * click either stores the pair or hands off to the full selector, and closes the dialog in both
 * cases.
 */
package app.datetime.timezone;

import app.ui.util.ViewStyles;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.femaentities.entities.Timezone;

import app.dataflow.Field2;
import app.data.async.LoadState;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import app.image.source.DrawableSource;
import app.image.request.SourceImage;
import app.dataflow.operators.Matches;
import view.binding.ViewBindingsKt;
import app.ui.binding.ImageBindings;
import app.ui.gallery.HeaderBar;
import app.menu.icons.ImageAttributesKt;
import app.core.DrawableIds;
import app.core.StringResources2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TimezoneItemBinder extends Lambda<Unit> implements Function2<HeaderBar, Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>, Unit> {
   /**
    * Dialog that the row click handlers close.
    */
   public final androidx.appcompat.app.AlertDialog dialog;
   /**
    * Listener that opened the dialog; it gives access to the selected-timezone field and the
    * owning view.
    */
   public final TimezonePickerClickListener picker;
   /**
    * Only its resources are used, to load the timezone icon for the other row.
    */
   public final RecyclerView recyclerView;

   public TimezoneItemBinder(RecyclerView recyclerView, androidx.appcompat.app.AlertDialog dialog, TimezonePickerClickListener picker) {
      super(2);
      this.recyclerView = recyclerView;
      this.dialog = dialog;
      this.picker = picker;
   }

   public Unit invoke(HeaderBar v, Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId> tz) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
      Field2 another = this.picker.selectedTimezone;
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(another, "another");
      // Highlights the row while the selected timezone matches this entry, updating as that field
      // changes.
      ViewBindingsKt.setSelected(v, another.map(new Matches(tz)));
      // A null entry is the "other" row that opens the full timezone selector
      if (tz == null) {
         ((TextView) v.getTitle().getValue()).setText(StringResources2.utils_common_other);
         // The other row shows the generic timezone icon with the default image tint.
         ImageView logo = (ImageView) v.getLogo().getValue();
         Resources resources = this.recyclerView.getResources();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "resources");
         ImageBindings.setImageDefaults$default(logo, FlowKt.attributeOfValue(new SourceImage(new DrawableSource(resources, DrawableIds.ic_timezone_black_24dp))), null, 2);
         ViewStyles.applyImageTintWithDefaults((ImageView) v.getLogo().getValue(), null, 2);
         ((TextView) v.getSubtitle().getValue()).setVisibility(View.GONE);
         // A click opens the full selector, then closes the dialog.
         v.setOnClickListener(new DismissClickListener(this));
      } else {
         ((TextView) v.getTitle().getValue()).setText(((org.threeten.bp.ZoneId) tz.getSecond()).getId());
         ImageView flagView = (ImageView) v.getLogo().getValue();
         Observable state;
         // The flag comes from the timezone's country observable, resolved with the SYNC strategy.
         // A missing country or a null flatMap result falls back to NULL_STATE.
         if ((state = ((Timezone) tz.getFirst()).getCountry()) != null) {
            LoadState strategy = FlowStrategies.SYNC;
            state = state.flatMapWithStrategy(strategy, new CountryFlagResolver());
            if (state == null) {
               state = ConstantValueState.NULL_STATE;
            }
         } else {
            state = ConstantValueState.NULL_STATE;
         }

         ImageBindings.setImageDefaults$default(flagView, ImageAttributesKt.toImageAttribute(state), null, 2);
         ((ImageView) v.getLogo().getValue()).setColorFilter(null);
         TextView countryView = (TextView) v.getSubtitle().getValue();
         // The country is looked up a second time for the name, with the same fallback as the
         // flag.
         if ((state = ((Timezone) tz.getFirst()).getCountry()) != null) {
            LoadState nameStrategy = FlowStrategies.SYNC;
            state = state.flatMapWithStrategy(nameStrategy, new CountryNameResolver());
            if (state == null) {
               state = ConstantValueState.NULL_STATE;
            }
         } else {
            state = ConstantValueState.NULL_STATE;
         }

         // The subtitle shows the country name. Visibility is set in both branches because a
         // recycled row view may previously have shown the other kind of entry.
         ImageBindings.setTextWithDefaults$default(countryView, state, false, 2);
         ((TextView) v.getSubtitle().getValue()).setVisibility(View.VISIBLE);
         // A click stores this pair as the selected timezone and closes the dialog.
         v.setOnClickListener(new TimezoneClickListener(this, tz));
      }

      return Unit.INSTANCE;
   }
}
