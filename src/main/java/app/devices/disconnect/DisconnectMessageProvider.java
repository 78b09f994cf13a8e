/*
 * Builds the disconnect dialog text from three combined values read by position: the device name,
 * the current device id and the removed device's id.
 */
package app.devices.disconnect;

import app.account.StringResources;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.ViewUtils;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisconnectMessageProvider extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<?>>, String> {

    public DisconnectMessageProvider() {
        super(2);
    }

    @Override
    public String invoke(WorkContext $this$combineAttributes, List<? extends Loaded<?>> list) {
        String deviceName = (String) list.get(0).value;
        String currentDeviceId = (String) list.get(1).value;
        String userDeviceId = (String) list.get(2).value;
        // areEqual handles nulls, so two null ids count as equal and pick the this-device message.
        // For example, ids "a" and "a" use that message with the name, while "a" and "b" use the
        // general one.
        String message = Intrinsics.areEqual(userDeviceId, currentDeviceId) ? ViewUtils.getString(StringResources.users_devices_disconnection_message_this_device, deviceName) :
                ViewUtils.getString(StringResources.users_devices_disconnection_message, deviceName);
        return message;
    }
}
