/*
 * Finishes a disconnect once DeleteDevice answers. It takes the uid's listener out of the pending
 * map, then reports either success or the ApiException to that listener.
 */
package app.devices.disconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import fema.response.exception.ApiException;
import app.base2.BaseApplication;
import app.dataflow.MutableField;
import app.dataflow.operators.RemoveFromMap;
import app.net.crash.CatastrophicExceptionHandler;
import app.user.device.DeleteDevice;

public final class DisconnectResultHandler extends Lambda<Unit> implements Function1<DeleteDevice.Response, Unit> {
    public final String uid;


    public DisconnectResultHandler(String uid) {
        super(1);
        this.uid = uid;
    }

    @Override
    public Unit invoke(DeleteDevice.Response result) {
        MutableField pending = DeviceDisconnector.pendingDisconnects;
        Ref.ObjectRef removed = new Ref.ObjectRef();
        removed.element = null;
        // Removal happens before notifying, so isDisconnectPending is already false and a new
        // request for this uid can start while listeners run. The removed listener comes back
        // through the ref.
        pending.updateWith(new RemoveFromMap(uid, removed));
        DeviceDisconnector.DisconnectListener listener = (DeviceDisconnector.DisconnectListener) removed.element;

        try {
            // An ApiException from reading the response sends control to the failure path; if no
            // listener was stored, the outcome is still handled but not reported.
            result.getResponse();
            if (listener != null) {
                listener.onDisconnected(uid);
            }
        } catch (ApiException e) {
            if (listener != null) {
                listener.onDisconnectFailed(uid, e);
            }

            // Errors that also implement CatastrophicExceptionHandler get application-wide
            // handling after the listener has been told of the failure.
            if (e instanceof CatastrophicExceptionHandler) {
                ((CatastrophicExceptionHandler) e).handleCatastrophicException(BaseApplication.getInstance(), true, false);
            }
        }

        return Unit.INSTANCE;
    }
}
