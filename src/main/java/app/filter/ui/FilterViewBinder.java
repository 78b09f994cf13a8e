/*
 * Fills one HeaderBar row for a filter: it sets the title text from the filter's name, loads the
 * filter's icon into the logo image, and attaches a click listener that receives this binder and
 * the filter. The four constructor fields are not read here; the listener can reach them through
 * the binder.
 */
package app.filter.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.dataflow.Field2;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import app.ui.gallery.HeaderBar;
import app.ui.binding.ImageBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Binds a filter to a list row: title, logo and click handling.
 */
public final class FilterViewBinder extends Lambda<Unit> implements Function2<HeaderBar, Filter2<?>, Unit> {
   public final FilterAggregator viewModel;
   public final Field2 imageSource;
   public final androidx.appcompat.app.AlertDialog activity;
   public final Context context;

   @Override
   public Unit invoke(HeaderBar view, Filter2<?> filter) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(filter, "filter");
      ((TextView) view.getTitle().getValue()).setText(filter.name);
      ImageView imageView = (ImageView) view.getLogo().getValue();
      // The icon is wrapped first as a DrawableSource and then as a SourceImage so it can go
      // through the shared image-binding helper.
      DrawableSource receiver = new DrawableSource(filter.icon);
      Intrinsics.checkParameterIsNotNull(receiver, "source");
      ImageBindings.setImageOrDefault(imageView, new SourceImage(receiver), null, 2);
      view.setOnClickListener(new SorterSelectClickListener(this, filter));
      return Unit.INSTANCE;
   }

   public FilterViewBinder(androidx.appcompat.app.AlertDialog alertDialog2, FilterAggregator filterAggregator, Field2 field2, Context context) {
      super(2);
      this.activity = alertDialog2;
      this.viewModel = filterAggregator;
      this.imageSource = field2;
      this.context = context;
   }
}
