/*
 * Picks the icon for a device from four loaded inputs and reports whether that icon is generic. A
 * device image, when present, is returned as is with false. Otherwise the device type, then the OS
 * name, both compared ignoring case, choose one of the DrawableIds icons wrapped in a SourceImage,
 * with true. Types other than phone, tablet, computer, tv, car and watch fall back to the supplied
 * fallback image. Without that either, they get the generic cellphone icon. The instance holds
 * only the Resources used to build each drawable source.
 */
package app.devices.disconnect;

import android.content.res.Resources;

import app.core.DrawableIds;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import app.util.CommonHelpers;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class DeviceIconResolver extends Lambda<Pair<? extends Image2, ? extends Boolean>> implements Function2<WorkContext, List<? extends Loaded<?>>, Pair<? extends Image2, ? extends Boolean>> {
    /**
     * Resources from which each icon's DrawableSource is created; set once by the constructor.
     */
    public final Resources resources;

    /**
     * Expects the list as: OS name, device image, fallback image, device type.
     * The boolean of the result tells whether a generic icon was chosen instead of the device image.
     */
    @Override
    public Pair<? extends Image2, ? extends Boolean> invoke(WorkContext workContext, List<? extends Loaded<?>> list) {
        // Each element is a Loaded wrapper and only its value is used. The casts are unchecked, so
        // a list out of the documented order fails with ClassCastException, and one shorter than
        // four elements fails at the get calls.
        String osName = (String) ((Loaded<?>) CommonHelpers.checkedGet(workContext, "$this$rawTransform", list, "list", 0)).value;
        Image2 image = (Image2) list.get(1).value;
        Image2 fallbackImage = (Image2) list.get(2).value;
        String deviceType = (String) list.get(3).value;
        // The device's own image wins over every type rule, and it is the only branch whose flag
        // is false.
        if (image != null) {
            return new Pair<Image2, Boolean>(image, (Boolean) false);
        }
        // StringsKt.equals with ignoreCase true accepts null, so a null type or OS name matches no
        // literal; for example type "Phone" with OS "ANDROID" yields the Android cellphone icon.
        if (StringsKt.equals("phone", deviceType, true)) {
            if (StringsKt.equals("android", osName, true)) {
                DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_cellphone_android_black_40dp, "source");
                return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
            }
            if (StringsKt.equals("iOS", osName, true)) {
                DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_cellphone_iphone_black_40dp, "source");
                return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
            }
            // Any other OS name on a phone, or a null one, gets the plain cellphone icon.
            DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_cellphone_black_40dp, "source");
            return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
        }
        if (StringsKt.equals("tablet", deviceType, true)) {
            if (StringsKt.equals("android", osName, true)) {
                DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_tablet_android_black_40dp, "source");
                return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
            }
            if (StringsKt.equals("iOS", osName, true)) {
                DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_tablet_ipad_black_40dp, "source");
                return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
            }
            DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_tablet_black_40dp, "source");
            return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
        }
        if (StringsKt.equals("computer", deviceType, true)) {
            // WebOS and android computers share the same Chromebook laptop icon.
            if (StringsKt.equals("WebOS", osName, true)) {
                DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_laptop_chromebook_black_40dp, "source");
                return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
            }
            if (StringsKt.equals("android", osName, true)) {
                DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_laptop_chromebook_black_40dp, "source");
                return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
            }
            if (StringsKt.equals("mac OS", osName, true)) {
                DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_laptop_mac_black_40dp, "source");
                return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
            }
            if (StringsKt.equals("windows", osName, true)) {
                DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_laptop_windows_black_40dp, "source");
                return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
            }
            // Computers with an unlisted OS, such as "linux", get the plain laptop icon.
            DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_laptop_black_40dp, "source");
            return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
        }
        // The tv, car and watch branches ignore the OS name entirely.
        if (StringsKt.equals("tv", deviceType, true)) {
            DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_television_black_40dp, "source");
            return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
        }
        if (StringsKt.equals("car", deviceType, true)) {
            DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_car_black_40dp, "source");
            return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
        }
        if (StringsKt.equals("watch", deviceType, true)) {
            DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_watch_black_40dp, "source");
            return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
        }
        // The fallback image is used only when the type matches none of the six names, and unlike
        // the device image it is still flagged true.
        if (fallbackImage != null) {
            return new Pair<Image2, Boolean>(fallbackImage, (Boolean) true);
        }
        // Last resort: the same plain cellphone icon as a phone with an unknown OS.
        DrawableSource source = CommonHelpers.createCheckedResource(this.resources, DrawableIds.ic_cellphone_black_40dp, "source");
        return new Pair<Image2, Boolean>(new SourceImage(source), (Boolean) true);
    }

    public DeviceIconResolver(Resources resources) {
        // 2 is the arity the Kotlin Lambda reports, matching the two parameters of invoke.
        super(2);
        this.resources = resources;
    }
}
