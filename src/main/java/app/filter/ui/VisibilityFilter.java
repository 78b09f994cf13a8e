/*
 * Filter over ShowProgressMode that appears as a labelled icon item and lets the user pick a mode
 * from a dialog list. The chosen mode lives in a MutableField that is handed to the superclass as
 * its value. The items field keeps that same field so deselect can clear it, and filterState is
 * derived from value through FilterWrapper. select builds a dialog holding a RecyclerView whose
 * rows come from IdSelector, ViewFactory and ItemBinder, and ItemBinder holds the dialog and this
 * filter for its click handling.
 */
package app.filter.ui;

import app.util.ViewUtils;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.base2.BaseApplication;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.ConstantState;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import app.data.async.Observable;
import app.filter.ShowProgressFilter.ShowProgressMode;
import app.filter.display.FilterViews;
import app.filter.display.SearchFilters;
import app.recycler.fields.FieldRecyclerAdapter;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.explore.creator.IconItem;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

/**
 * Filter on ShowProgressMode where a null value means no restriction: deselect() stores null and the
 * picker shows null as "anything".
 */
public final class VisibilityFilter extends Filter2<ShowProgressMode> {
   public final Field2<app.filter.Filter2> filterState;
   public final MutableField<ShowProgressMode> items;

   @Override
   public IconItem<TextView> createView(Context context, FilterAggregator parent) {
      // IconItem gets the label lazily through this Function0. The label's text follows value
      // mapped by SortNameGetter, and a tap on it goes through SortDismissClickListener with a
      // SortOwner for this filter.
      class LabelViewFactory extends Lambda<TextView> implements Function0<TextView> {
         @Override
         public TextView invoke() {
            FilterViews instance = FilterViews.instance;
            TextView view = FilterViews.createLabel(context, FlowKt.async(VisibilityFilter.this.value.map(SortNameGetter.INSTANCE)));
            view.setOnClickListener(new SortDismissClickListener(new SortOwner(VisibilityFilter.this, context)));
            return view;
         }

         public LabelViewFactory() {
            super(0);
         }
      }
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(parent, "parent");
      IconItem<TextView> g1 = new IconItem(context, false, new LabelViewFactory(), icon, name, false, 32);
      g1.startPadding = Dimens.DP8;
      return g1;
   }

   @Override
   public void select(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.createDialogBuilder(context, null, 2);
      String name = this.name;
      builder.setTitle(name);
      // The dialog is created before the list so that ItemBinder can be given it. The view is
      // attached and the dialog shown only after the adapter is set.
      androidx.appcompat.app.AlertDialog activity = builder.create();
      // The RecyclerView comes from the context's view factory provider. onCreated is invoked on
      // it once the adapter is in place and before it becomes the dialog's view.
      PrefetchViewFactory recyclerFactory = ViewFactoryKt.fromContext(context).newRecyclerView();
      ViewFactoryProvider provider = recyclerFactory.provider;
      View view = (View) recyclerFactory.create.invoke(provider.context);
      RecyclerView recyclerView = (RecyclerView) view;
      recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      // A leading null entry stands for "anything", followed by every mode.
      recyclerView.setAdapter(FieldRecyclerAdapter.create((app.dataflow.Field2) ParcelUtil.findOrCreateField(kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.listOf((Object) null), kotlin.collections.ArraysKt.asList(ShowProgressMode.values()))), IdSelector.INSTANCE, ViewFactory.INSTANCE, new ItemBinder(activity, this, context)));
      provider.onCreated.invoke(view);
      activity.setView(view);
      activity.show();
   }

   @Override
   public Field2<app.filter.Filter2> getStateFlow() {
      return this.filterState;
   }

   @Override
   public void deselect() {
      // Writes through items, the field the superclass received as value, so filterState, which is
      // mapped from value, follows the change.
      this.items.setValue(null);
   }

   /**
    * Bit 4 of {@code mask} replaces {@code value} with a fresh empty state.
    */
   public VisibilityFilter(Observable forUser, SearchFilters filterContext, MutableField value, int mask) {
      // For example, a mask of 4, or any mask with that bit such as 6, ignores the given value and
      // starts from a MutableState holding null, meaning no mode chosen. When that bit is set only
      // the replacement reaches checkArguments, so the given value is never checked for null.
      this(forUser, filterContext, checkArguments(forUser, filterContext, (mask & 4) != 0 ? new MutableState<ShowProgressMode>(null) : value));
   }

   private VisibilityFilter(Observable forUser, SearchFilters filterContext, MutableField<ShowProgressMode> value) {
      // The icon and the title are loaded from application resources. Both FALSE_STATE arguments
      // are fixed constant states.
      super(forUser, filterContext, false, loadIcon(), loadTitle(), value, ConstantState.FALSE_STATE, ConstantState.FALSE_STATE);
      this.items = value;
      // filterState is computed once here from this.value, so it follows the superclass's value
      // field rather than items directly.
      this.filterState = this.value.map(FilterWrapper.INSTANCE);
   }

   // Runs the argument checks before the superclass is built.
   private static MutableField<ShowProgressMode> checkArguments(Observable forUser, SearchFilters filterContext, MutableField<ShowProgressMode> value) {
      Intrinsics.checkNotNullParameter(forUser, "forUser");
      Intrinsics.checkNotNullParameter(filterContext, "filterContext");
      Intrinsics.checkNotNullParameter(value, "value");
      return value;
   }

   private static Drawable loadIcon() {
      // Uses the application from BaseApplication because the constructors take no Context and
      // this runs during construction.
      Application application = BaseApplication.get();
      Intrinsics.checkNotNullExpressionValue(application, "BaseApplication.get()");
      Drawable drawable = application.getResources().getDrawable(DrawableIds.ic_eye_black_24dp);
      Intrinsics.checkNotNullExpressionValue(drawable, "BaseApplication.get().re\u2026awable.ic_eye_black_24dp)");
      return drawable;
   }

   private static String loadTitle() {
      return ViewUtils.getString(StringResources2.everyfad_show_progress);
   }
}
