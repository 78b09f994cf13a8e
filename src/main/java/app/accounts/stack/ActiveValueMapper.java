package app.accounts.stack;

import app.data.async.Loaded;
import app.data.async.NotLoaded;
import app.data.async.Signal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the "is active" signal of an account to its value, false while it is not loaded
 */
public final class ActiveValueMapper extends Lambda<Boolean> implements Function1<Signal<? extends Boolean>, Boolean> {

    public ActiveValueMapper() {
        super(1);
    }

    /**
     * A Loaded signal yields its value and NotLoaded yields false, so a row is not selected while
     * loading. Any other signal type throws NoWhenBranchMatchedException.
     */
    @Override
    public Boolean invoke(Signal<? extends Boolean> it) {
        Object value;
        if (it instanceof Loaded) {
            value = ((Loaded) it).value;
        } else if (it instanceof NotLoaded) {
            value = Boolean.FALSE;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return (Boolean) value;
    }
}
