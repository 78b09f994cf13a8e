/*
 * Errors that can tell a callback when their cause has cleared, such as a lost connection coming
 * back.
 */
package app.download.api.error;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Resolvable {
    void setOnResolvedListener(@NotNull ResolvedCallback c, @Nullable Object data);

    interface ResolvedCallback {

        <T extends Exception & Resolvable> void onResolved(T error, @Nullable Object data);

        void setResultListener(Object data);
    }

    abstract class ResultHolder implements ResolvedCallback {

        public Object result;

        @Override
        public void setResultListener(Object data) {
            // Stores whatever the error hands over, for example the network listener that
            // ConnectionError registers.
            result = data;
        }
    }
}
