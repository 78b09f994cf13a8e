/*
 * Reads a TextView's hint text as a Function1, so the hint can be used as a value. INSTANCE has no
 * fields and is shared.
 */
package app.view.binding;

import android.widget.TextView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextViewHintGetter extends Lambda<CharSequence> implements Function1<TextView, CharSequence> {
    public static final TextViewHintGetter INSTANCE = new TextViewHintGetter();

    public TextViewHintGetter() {
        super(1);
    }

    @Override
    public final CharSequence invoke(TextView $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The result is null when no hint has been set.
        return $receiver.getHint();
    }
}
