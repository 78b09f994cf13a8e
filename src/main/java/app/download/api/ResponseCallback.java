/*
 * Adapts a Kotlin Function1 to Action, so ApiDownloader.executeOn can hand the finished result,
 * possibly null, to the caller's handler.
 */
package app.download.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.function.Action;
import kotlin.jvm.functions.Function1;

public final class ResponseCallback<T> implements Action<T> {
    public final Function1 responseHandler;

    @Override
    public void accept(@Nullable T t) {
        // The handler's return value is discarded.
        responseHandler.invoke(t);
    }

    public ResponseCallback(@NotNull Function1 responseHandler) {
        this.responseHandler = responseHandler;
    }
}
