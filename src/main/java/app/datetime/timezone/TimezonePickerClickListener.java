/*
 * Handles taps on the timezone subtitle. It reads the current candidate list, then either calls
 * the full timezone selector directly or shows a dialog listing the candidates plus an other row.
 * The dialog's rows are created by TimezoneViewFactory, keyed by TimezoneIdProvider and bound by
 * TimezoneItemBinder. Choices made there are written back into selectedTimezone.
 */
package app.datetime.timezone;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.femaentities.entities.Timezone;

import app.dataflow.MutableField;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.recycler.fields.FieldRecyclerAdapter;
import app.core.StringResources2;
import app.ui.util.ViewStyles;
import kotlin.Pair;

import java.util.List;

public final class TimezonePickerClickListener implements View.OnClickListener {
   /**
    * Two-way field for the timezone pair of the selected entry; row clicks in the dialog write to
    * it.
    */
   public final MutableField selectedTimezone;
   public final TimezoneDateView timezoneView;

   public TimezonePickerClickListener(TimezoneDateView timezoneView, MutableField selectedTimezone) {
      this.timezoneView = timezoneView;
      this.selectedTimezone = selectedTimezone;
   }

   public final void onClick(View it) {
      List<Pair<Timezone, org.threeten.bp.ZoneId>> timezones = this.timezoneView.timezones.getValue();
      // A short list is offered in a dialog unless its only entry is already selected
      boolean showList;
      // With zero entries or more than three, the tap goes straight to the selector, and it also
      // does with one entry equal to the current selection. Otherwise, for example with two
      // entries, the dialog opens.
      if (!timezones.isEmpty() && 3 >= timezones.size()) {
         if (timezones.size() == 1 && kotlin.jvm.internal.Intrinsics.areEqual(kotlin.collections.CollectionsKt.single(timezones), this.selectedTimezone.getValue())) {
            showList = false;
         } else {
            showList = true;
         }
      } else {
         showList = false;
      }

      if (!showList) {
         this.timezoneView.timezoneSelector.invoke();
      } else {
         Context context = this.timezoneView.getContext();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
         androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.createStyledContext$default(context, null, 2);
         builder.setTitle(StringResources2.everyfad_country_timezone);
         // The cancel button has no listener, so pressing it only closes the dialog.
         builder.setNeutralButton(android.R.string.cancel, null);
         // The dialog is created before the list so the row binder can hold it and close it on
         // click.
         final androidx.appcompat.app.AlertDialog dialog = builder.create();
         // The RecyclerView is built from the owning view's factory. The provider's action runs on
         // it only after the layout manager and adapter are set.
         PrefetchViewFactory viewBuilder = ViewFactoryKt.fromView(this.timezoneView).newRecyclerView();
         ViewFactoryProvider provider = viewBuilder.provider;
         View listView = (View) viewBuilder.creator.invoke(provider.context);
         RecyclerView recyclerView = (RecyclerView) listView;
         recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
         // The adapter observes the timezones field through TimezoneListCopier, so the rows always
         // end with the other entry.
         recyclerView.setAdapter(FieldRecyclerAdapter.create(this.timezoneView.timezones.map(TimezoneListCopier.INSTANCE), TimezoneIdProvider.INSTANCE, TimezoneViewFactory.INSTANCE, new TimezoneItemBinder(recyclerView, dialog, this)));
         provider.action.invoke(listView);
         dialog.setView(listView);
         dialog.show();
      }

   }
}
