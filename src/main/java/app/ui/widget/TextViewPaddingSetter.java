package app.ui.widget;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lib.android.view.util.ViewUtils;

public final class TextViewPaddingSetter extends Lambda implements Function1<TextView, Unit> {
  public static final TextViewPaddingSetter instance = new TextViewPaddingSetter();

  public TextViewPaddingSetter() {
    super(1);
  }

  @Override
  public Unit invoke(TextView textView) {
    Intrinsics.checkParameterIsNotNull(textView, "$receiver");
    k3.h.e.g.j(textView, null, 1);
    // Runs after the preceding call, so these values win: 8 dip on the left and right, zero top
    // and bottom.
    textView.setPadding(ViewUtils.dip(textView, 8), 0, ViewUtils.dip(textView, 8), 0);
    return Unit.INSTANCE;
  }
}
