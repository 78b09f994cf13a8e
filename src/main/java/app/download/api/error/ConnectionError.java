/*
 * Network failure that maps to a connection-error message. Callers can learn when the network
 * comes back through setOnResolvedListener.
 */
package app.download.api.error;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import f.a.c.observer.ChangeListener;
import app.monitor.NetworkListener;
import app.ui.util.ErrorMessage;
import app.ui.theme.ResourceIds;
import fema.response.HttpResponse;
import fema.response.exception.ConnectionException;

public class ConnectionError extends ConnectionException implements ErrorMessage, Resolvable {
    public ConnectionError(Throwable cause, @Nullable HttpResponse response) {
        super(cause, response);
    }

    @Override
    public String toErrorString(@NotNull Context c) {
        return c.getString(ResourceIds.utils_error_connection_error);
    }

    @Override
    public void setOnResolvedListener(@NotNull ResolvedCallback c, @Nullable Object data) {
        // Fires the callback only on a true connectivity value, so a false or null value is
        // ignored.
        ChangeListener<Boolean> callback = (source, val) -> {
            if (val != null && val)
                c.onResolved(this, null);
        };
        // The listener itself is passed as the result, so a ResultHolder keeps a reference to it.
        c.setResultListener(callback);
        // Without a NetworkListener instance nothing is registered, and the callback never fires.
        if (NetworkListener.instance != null)
            NetworkListener.getInstance().connected.getListeners().addListener(callback);
    }
}
