package app.actions.ui;

import android.content.Context;
import android.view.View;

import app.rating.RateAppCard;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The factory that creates the ActionViews
 */
public final class LabelledActionViewFactory extends Lambda<View> implements Function1<Context, View> {
  /**
   * Passed unchanged to every RateAppCard this factory creates, so all of its cards share one
   * label.
   */
  public final String label;

  /**
   * Creates the {@link RateAppCard} with the label of this factory.
   */
  @Override
  public View invoke(Context c) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(c, "c");
    return new RateAppCard(c, this.label);
  }

  public LabelledActionViewFactory(String label) {
    super(1);
    this.label = label;
  }
}
