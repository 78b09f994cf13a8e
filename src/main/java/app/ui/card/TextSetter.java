/*
 * Binds a list row by writing the item string into its TextView. EntitySortClickListener gives it
 * to the recycler adapter as the binder, and it returns Unit to fit Function2.
 */
package app.ui.card;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextSetter extends Lambda<Unit> implements Function2<TextView, String, Unit> {
    public static final TextSetter INSTANCE;

    public final Unit invoke(TextView view, String item) {
        view.setText((CharSequence)item);
        return Unit.INSTANCE;
    }

    public TextSetter() {
        super(2);
    }

    static {
        INSTANCE = new TextSetter();
    }
}
