/*
 * Builds a new ConsumptionView on each invoke from the given context plus the store, model and
 * settings captured at construction. Every view made by one factory shares those three objects,
 * while the context can differ from call to call.
 */
package app.actions.ui;

import android.content.Context;
import android.view.View;

import app.data.async.Retryable;
import app.dataflow.MutableField;
import app.entity.EntityTypeMetadata;
import app.ui.consumption.ConsumptionView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Creates a {@link ConsumptionView} for the given context. */
public final class ContextViewFactory extends Lambda<View> implements Function1<Context, View> {
  public final EntityTypeMetadata store;
  public final MutableField model;
  public final Retryable settings;

  public ContextViewFactory(EntityTypeMetadata store, MutableField model, Retryable settings) {
    super(1);
    this.store = store;
    this.model = model;
    this.settings = settings;
  }

  @Override
  public View invoke(Context context) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    return new ConsumptionView<>(context, store, model, settings);
  }
}
