/*
 * Formats a device line from two loaded values, the operating system name and the device name,
 * into a localised string.
 */
package app.accounts;

import fema.moviesfad.R;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

import java.util.List;

public final class OperatingSystemLabelFormatter extends Lambda<CharSequence> implements Function2<WorkContext, List<? extends Loaded<?>>, CharSequence> {
    public OperatingSystemLabelFormatter() {
        super(2);
    }



    @Override
    public CharSequence invoke(final WorkContext $this$rawTransform, final List<? extends Loaded<?>> list) {
        final Object first = list.get(0).value;
        final String deviceName = (String) list.get(1).value;
        final String os = (String) first;
        // The two names are joined with one space before formatting, so an OS "X" and device "Y"
        // give the argument "X Y". A null value becomes the text "null".
        return ViewUtils.getString(R.string.users_devices_device_operative_system, os + " " + deviceName);
    }
}
