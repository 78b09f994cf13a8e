/*
 * Callback over a review editor and a flag; the editor is only null-checked, and the flag decides
 * whether the captured stack item leaves its stack.
 */
package app.review.ui;

import com.syvorix.android.everyfad.social.ReviewEditorStackItem;

import app.ui.stack2.StackScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Removes the item from its stack when invoked with false */
public final class StackItemDismissHandler extends Lambda<Unit> implements Function2<ReviewEditorView, Boolean, Unit> {
    public final ReviewEditorStackItem item;

    public StackItemDismissHandler(ReviewEditorStackItem item) {
        super(2);
        this.item = item;
    }

    @Override
    public final Unit invoke(ReviewEditorView editor, Boolean isChecked) {
        Intrinsics.checkNotNullParameter(editor, "$receiver");
        // areEqual against false means true and null both leave the item in place.
        if (Intrinsics.areEqual(isChecked, false)) {
            StackScreen screen = item;
            screen.stack.remove(screen);
        }
        return Unit.INSTANCE;
    }
}
