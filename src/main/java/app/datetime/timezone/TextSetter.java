/*
 * Binding callback that writes a string into a TextView; it shows the current timezone label in
 * the picker subtitle.
 */
package app.datetime.timezone;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextSetter extends Lambda<Unit> implements Function2<TextView, String, Unit> {
   public static final TextSetter INSTANCE = new TextSetter();

   public TextSetter() {
      super(2);
   }

   /**
    * Returns Unit so it fits the two-argument binder passed to ViewUtils.bind.
    */
   public final Unit invoke(TextView view, String text) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$receiver");
      view.setText(text);
      return Unit.INSTANCE;
   }

}
