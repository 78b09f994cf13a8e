/*
 * Predicate that accepts a media-colour-type signal only when it is Loaded with a value whose
 * static category, as computed by MediaColorType.Companion.toStaticMediaColorType, is something
 * other than COLOR. Non-loaded signals and null values are rejected.
 */
package app.movie.detail;

import app.data.async.Loaded;
import app.data.async.Signal;
import com.syvorix.android.femaentities.entities.MediaColorType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsNotColorFilter extends Lambda<Boolean> implements Function1<Signal<? extends MediaColorType>, Boolean> {
    public static final IsNotColorFilter INSTANCE = new IsNotColorFilter();

    public IsNotColorFilter() {
        super(1);
    }

    public final boolean invoke2(Signal<MediaColorType> signal) {
        boolean notColor;
        Intrinsics.checkNotNullParameter(signal, "mct");
        if (!(signal instanceof Loaded)) {
            return false;
        }
        MediaColorType mediaColorType = (MediaColorType) ((Loaded) signal).value;
        // The null check comes first so the conversion is never called on null; a null value
        // counts as not matching, not as non-colour.
        if (mediaColorType != null && MediaColorType.Companion.toStaticMediaColorType(mediaColorType) != MediaColorType.StaticMediaColorType.COLOR) {
            notColor = true;
        } else {
            notColor = false;
        }
        if (notColor) {
            return true;
        }
        return false;
    }

    @Override
    public Boolean invoke(Signal<? extends MediaColorType> signal) {
        return Boolean.valueOf(invoke2((Signal<MediaColorType>) signal));
    }
}
