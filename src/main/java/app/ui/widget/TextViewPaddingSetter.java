/*
 * A one-argument function on a TextView receiver: it applies a text appearance through
 * ViewStyles.applyTextAppearanceWithDefaults, then sets 8dp of left and right padding and no
 * vertical padding. The single shared instance holds no state.
 */
package app.ui.widget;

import app.ui.util.ViewStyles;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class TextViewPaddingSetter extends Lambda<Unit> implements Function1<TextView, Unit> {
  public static final TextViewPaddingSetter instance = new TextViewPaddingSetter();

  public TextViewPaddingSetter() {
    super(1);
  }

  @Override
  public Unit invoke(TextView textView) {
    Intrinsics.checkParameterIsNotNull(textView, "$receiver");
    ViewStyles.applyTextAppearanceWithDefaults(textView, null, 2);
    textView.setPadding(ViewUtils.dpToPx(textView, 8), 0, ViewUtils.dpToPx(textView, 8), 0);
    return Unit.INSTANCE;
  }
}
