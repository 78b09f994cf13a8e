/*
 * Singleton view factory for the default action in ActionRegistry; every invoke builds a new
 * TransferCard for the given context, so no card is shared between callers.
 */
package app.actions.ui;

import android.content.Context;
import android.view.View;

import app.ui.transfer.TransferCard;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionViewFactory extends Lambda<View> implements Function1<Context, View> {
  public static final ActionViewFactory INSTANCE = new ActionViewFactory();

  public ActionViewFactory() {
    super(1);
  }

  @Override
  public View invoke(Context it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    return new TransferCard(it);
  }
}
