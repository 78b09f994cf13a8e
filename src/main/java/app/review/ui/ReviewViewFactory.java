/*
 * Used as a one-argument view factory: each call builds a new PostView2 for the context with a
 * null second argument and the constant FALSE_STATE, so the flag it gets never changes.
 */
package app.review.ui;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import app.dataflow.field.ConstantState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReviewViewFactory extends Lambda<PostView2> implements Function1<Context, PostView2> {
    public static final ReviewViewFactory INSTANCE = new ReviewViewFactory();

    public ReviewViewFactory() {
        super(1);
    }

    @Override
    public final PostView2 invoke(@NotNull Context it) {
        final ConstantState<Boolean> state = ConstantState.FALSE_STATE;
        return new PostView2(it, null, state);
    }
}
