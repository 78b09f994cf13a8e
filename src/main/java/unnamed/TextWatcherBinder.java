package unnamed;

import android.widget.EditText;

import app.core.common.view.binding.widget.BindingTextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Index 0 attaches the watcher to the edit text and index 1 detaches that same instance. Removal
 * only takes effect when both binders share one watcher.
 */
public final class TextWatcherBinder extends Lambda<Unit> implements Function1<EditText, Unit> {
    public final int index;
    /**
     * Expected to be a BindingTextWatcher; it is cast on every call.
     */
    public final Object watcher;

    public TextWatcherBinder(int index, Object watcher) {
        super(1);
        this.index = index;
        this.watcher = watcher;
    }

    @Override
    public final Object invoke(Object editText) {
        switch (index) {
            case 0: {
                EditText textWatcherBinder = (EditText) editText;
                Intrinsics.checkParameterIsNotNull(textWatcherBinder, "$receiver");
                textWatcherBinder.addTextChangedListener((BindingTextWatcher) watcher);
                return Unit.INSTANCE;
            }
            case 1: {
                EditText textWatcherBinder = (EditText) editText;
                Intrinsics.checkParameterIsNotNull(textWatcherBinder, "$receiver");
                textWatcherBinder.removeTextChangedListener((BindingTextWatcher) watcher);
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
