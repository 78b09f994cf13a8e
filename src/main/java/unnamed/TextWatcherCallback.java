/*
 * Applies one half of a text watcher binding to an EditText. Index 0 adds the TextWatcherBinder
 * held in watcher as a text-changed listener, and index 1 removes that same instance. Two
 * instances sharing one watcher let callers attach and later detach the same listener object. Any
 * other index throws NullPointerException.
 */
package unnamed;

import android.widget.EditText;

import app.view.binding.TextWatcherBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextWatcherCallback extends Lambda<Unit> implements Function1<EditText, Unit> {
    public final int index;
    /**
     * Expected to be a TextWatcherBinder; it is cast on every call.
     */
    public final Object watcher;

    public TextWatcherCallback(int index, Object watcher) {
        super(1);
        this.index = index;
        this.watcher = watcher;
    }

    @Override
    public final Unit invoke(EditText editText) {
        switch (index) {
            case 0: {
                // Rejects a null EditText before the listener is added.
                Intrinsics.checkParameterIsNotNull(editText, "$receiver");
                editText.addTextChangedListener((TextWatcherBinder) watcher);
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkParameterIsNotNull(editText, "$receiver");
                editText.removeTextChangedListener((TextWatcherBinder) watcher);
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
