/*
 * Turns a TheTvdb id signal into the hide flag for ShowAdapter's open-in-app row.
 */
package app.ui.media.list;

import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowTvdbIdMissingFilter extends Lambda<Boolean> implements Function1<Signal<? extends Long>, Boolean> {
    public static final ShowTvdbIdMissingFilter instance = new ShowTvdbIdMissingFilter();

    public ShowTvdbIdMissingFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(Signal<? extends Long> signal) {
        Intrinsics.checkNotNullParameter(signal, "it");
        // True for any signal that is not Loaded and true for Loaded with null. Only a Loaded
        // value such as 123 gives false.
        return !(signal instanceof Loaded) || ((Loaded) signal).value == null;
    }
}
