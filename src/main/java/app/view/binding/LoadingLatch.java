package app.view.binding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The reducer of anyLoading's sticky form: once the sources have stopped loading the result stays
 * false, so a shown section doesn't fall back to loading when one of its sources reloads. The first
 * call gets null as the previous result.
 */
public final class LoadingLatch extends Lambda<Boolean> implements Function2<Boolean, Boolean, Boolean> {
    public static final LoadingLatch INSTANCE = new LoadingLatch();

    public LoadingLatch() {
        super(2);
    }

    @Override
    public Boolean invoke(Boolean previous, Boolean loading) {
        return Boolean.FALSE.equals(previous) ? Boolean.FALSE : loading;
    }
}
