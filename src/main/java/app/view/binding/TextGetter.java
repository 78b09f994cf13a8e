package app.view.binding;

import android.widget.TextView;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * A helper getter converting [TextView] to its text.
 */
public final class TextGetter extends Lambda implements Function1<TextView, CharSequence> {
    public static final TextGetter INSTANCE = new TextGetter();

    public TextGetter() {
        super(1);
    }

    public CharSequence invoke(TextView receiver) {
        Intrinsics.f(receiver,"$receiver");
        // The returned text may be the view's live buffer; take toString for a stable copy.
        return receiver.getText();
    }
}
