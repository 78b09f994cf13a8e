/*
 * Formats a device string into a localized label with ViewUtils.getString. nameFormatter (variant
 * 0) uses the device-name resource and codenameFormatter (variant 1) the codename resource, each
 * passing the string as the format argument.
 */
package unnamed;

import app.util.ViewUtils;
import app.data.async.WorkContext;
import app.account.StringResources;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceLabelFormatter extends Lambda<CharSequence>
  implements Function2<WorkContext, String, CharSequence>
{
  public static final DeviceLabelFormatter nameFormatter = new DeviceLabelFormatter(0);

  public static final DeviceLabelFormatter codenameFormatter = new DeviceLabelFormatter(1);

  public final int variant;

  public DeviceLabelFormatter(int variant)
  {
    super(2);
    this.variant = variant;
  }

  @Override
  public final CharSequence invoke(WorkContext $receiver, String str)
  {
    switch (variant) {
    case 0:
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      // A null string gives null instead of a label, but the receiver must still be non-null or
      // the check throws first.
      return str != null ? ViewUtils.getString(StringResources.users_devices_device_name, str) : null;
    case 1:
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      return str != null ? ViewUtils.getString(StringResources.users_devices_device_codename, str) : null;
    default:
      throw null;
    }
  }
}
