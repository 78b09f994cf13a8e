/*
 * A StringErrorInputLayout that creates and holds its own KeyAwareEditText. It also offers a hint
 * set from a string resource and text binding to a MutableField.
 */
package app.ui.widget;

import android.content.Context;

import app.dataflow.MutableField;
import view.binding.ViewBindingsKt;

public class HintEditLayout extends StringErrorInputLayout {

    public final KeyAwareEditText editText;

    public HintEditLayout(Context context) {
        super(context);

        editText = new KeyAwareEditText(getContext());

        // Added right after super, so the edit text is the layout's child before any hint or
        // binding is applied.
        addView(editText);
    }

    @Override
    public KeyAwareEditText getEditText() {
        return editText;
    }

    public final void setHint(int resourceId) {
        // Turns the resource id into a string before calling the inherited string-based setHint.
        super.setHint(getContext().getString(resourceId));
    }

    public final void setTwoWayText(MutableField<String> text) {

        ViewBindingsKt.setTwoWayText(
                editText,
                text
        );
    }
}
