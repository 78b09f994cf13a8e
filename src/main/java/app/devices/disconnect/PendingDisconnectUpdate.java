/*
 * Update function for the pending-disconnect map. It registers one listener for a uid and reports,
 * through the shared flag, whether the uid was newly added.
 */
package app.devices.disconnect;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class PendingDisconnectUpdate extends Lambda<Map<String, ? extends DeviceDisconnector.DisconnectListener>> implements Function1<Map<String, ? extends DeviceDisconnector.DisconnectListener>, Map<String, ? extends DeviceDisconnector.DisconnectListener>> {
    public final Ref.BooleanRef changedFlag;
    public final DeviceDisconnector.DisconnectListener listener;
    public final String uid;


    public PendingDisconnectUpdate(String uid, DeviceDisconnector.DisconnectListener listener, Ref.BooleanRef changedFlag) {
        super(1);
        this.uid = uid;
        this.listener = listener;
        this.changedFlag = changedFlag;
    }

    @Override
    public Map<String, ? extends DeviceDisconnector.DisconnectListener> invoke(Map<String, ? extends DeviceDisconnector.DisconnectListener> prev) {
        // Works on a copy, so the map passed in is left unchanged.
        Map<String, DeviceDisconnector.DisconnectListener> newMap = MapsKt.toMutableMap(prev);
        // For example, with {u: A} present, adding B gives {u: Composite(A, B)} and leaves the
        // flag false; with an empty map, adding A gives {u: A} and sets the flag true.
        if (prev.containsKey(uid)) {
            DeviceDisconnector.DisconnectListener combined = new DeviceDisconnector.CompositeDisconnectListener(newMap.get(uid), listener);
            newMap.put(uid, combined);
        } else {
            newMap.put(uid, listener);
            changedFlag.element = true;
        }

        return newMap;
    }
}
