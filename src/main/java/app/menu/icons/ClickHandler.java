package app.menu.icons;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Links graphical components with the logic of what happens when they are clicked.
 */
public interface ClickHandler {
    /**
     * Shortcut that lets callers write ClickHandler.FACTORY.create(...).
     */
    Factory FACTORY = Factory.INSTANCE;
    Factory Companion = Factory.INSTANCE;
    Factory factory = Factory.INSTANCE;

    /**
     * Creates a long click listener that runs {@link #onAction}, passing the view only if {@code passView} is set.
     */
    View.OnLongClickListener createLongClickListener(boolean passView);

    /**
     * Executes the action of this handler.
     */
    void onAction(Context context, View view);

    /**
     * Creates a click listener that runs {@link #onAction}, passing the view only if {@code passView} is set.
     */
    View.OnClickListener createClickListener(boolean passView);

    final class Factory {
        public static final Factory INSTANCE = new Factory();

        /**
         * Creates a {@link ClickHandler} that runs the given function.
         */
        public final ClickHandler create(Function2<? super Context, ? super View, Unit> f) {
            // A null function is rejected here rather than at click time. Each call returns a new
            // handler.
            Intrinsics.checkParameterIsNotNull(f, "f");
            return new ClickHandlerImpl(f);
        }

        /** The names callers also use for create. */
        public final ClickHandler of(Function2<? super Context, ? super View, Unit> f) {
            return create(f);
        }

        public final ClickHandler from(Function2<? super Context, ? super View, Unit> f) {
            return create(f);
        }

        public final ClickHandler invoke(Function2<? super Context, ? super View, Unit> f) {
            return create(f);
        }

        public final ClickHandler createAction(Function2<? super Context, ? super View, Unit> f) {
            return create(f);
        }

        public final ClickHandler createHandler(Function2<? super Context, ? super View, Unit> f) {
            return create(f);
        }

        /** The handler of a long click (a PerformableAction's long-click handler). */
        public final ClickHandler createLongClickListener(Function2<? super Context, ? super View, Unit> f) {
            return create(f);
        }
    }
}
