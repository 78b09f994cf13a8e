/*
 * Builds an observable of an image paired with a Boolean for one user device by gathering four
 * values and passing them to DeviceIconResolver. The four values are the operating system's name,
 * the device's own image, its device type's icon and the device type's id. Each is read through
 * synchronous flat-maps, and any missing source is replaced by the shared null state, so the
 * combination always receives four entries. The four are then combined asynchronously together
 * with the image view's resources.
 */
package app.devices.disconnect;

import android.content.res.Resources;
import android.widget.ImageView;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import app.menu.icons.ImageAttributesKt;
import data.result.transform.FlowKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeviceImageCombiner extends Lambda<Observable<? extends Pair<? extends Image2, ? extends Boolean>>> implements Function2<WorkContext, UserDevice, Observable<? extends Pair<? extends Image2, ? extends Boolean>>> {
    public final ImageView image;
    public final User user;


    public DeviceImageCombiner(ImageView image, User user) {
        super(2);
        this.image = image;
        this.user = user;
    }

    @Override
    public Observable<? extends Pair<? extends Image2, ? extends Boolean>> invoke(WorkContext $receiver, UserDevice ud) {
        Resources r = this.image.getResources();
        Observable osName = ud.getOperativeSystem().flatMap(OperativeSystemNameTransform.INSTANCE);
        Observable device = ud.getDevice();
        Observable deviceImageSource;
        // A user device with no device entity, or a flat-map that yields null, falls back to the
        // null state, so the image slot still holds an observable.
        if (device == null || (deviceImageSource = device.flatMapWithStrategy(FlowStrategies.SYNC, (c, d) -> ((com.syvorix.android.femaentities.entities.Device) d).getImage())) == null) {
            deviceImageSource = ConstantValueState.NULL_STATE;
        }

        Observable<Image2> userDeviceImage = ImageAttributesKt.toImageAttribute(deviceImageSource);
        // The device is read again as a separate source for the type chain, independent of the
        // image chain above.
        Observable deviceForType = ud.getDevice();
        Observable deviceType;
        if (deviceForType == null || (deviceType = deviceForType.flatMapWithStrategy(FlowStrategies.SYNC, (c, d) -> ((com.syvorix.android.femaentities.entities.Device) d).getDeviceType())) == null) {
            deviceType = ConstantValueState.NULL_STATE;
        }

        Observable deviceTypeIcon;
        if (deviceType == null || (deviceTypeIcon = deviceType.flatMapWithStrategy(FlowStrategies.SYNC, (c, t) -> ((com.syvorix.android.femaentities.entities.DeviceType) t).getIcon())) == null) {
            deviceTypeIcon = ConstantValueState.NULL_STATE;
        }

        Observable<Image2> deviceTypeImage = ImageAttributesKt.toImageAttribute(deviceTypeIcon);
        Observable deviceTypeId;
        // Reuses deviceType, so the icon and the id always come from the same device type source.
        if (deviceType == null || (deviceTypeId = deviceType.flatMapWithStrategy(FlowStrategies.SYNC, (c, t) -> ((com.syvorix.android.femaentities.entities.DeviceType) t).getFemaDeviceTypeId())) == null) {
            deviceTypeId = ConstantValueState.NULL_STATE;
        }

        // The combined list carries values in array order, as DisconnectMessageProvider's index
        // reads show for this same helper.
        return FlowKt.combineAttributes(new Observable[]{osName, userDeviceImage, deviceTypeImage, deviceTypeId}, FlowStrategies.ASYNC, new DeviceIconResolver(r));
    }
}
