/*
 * Maps a works signal to a hide flag. It is true unless the signal is Loaded with a nonzero
 * totalEntityCount, so a count of 0 or a pending signal hides the section, while a count of 12
 * shows it.
 */
package app.ui.home.adapter;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.person.mapping.WorksInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ZeroCountFilter extends Lambda<Boolean> implements Function1<Signal<? extends WorksInfo>, Boolean> {

    public static final ZeroCountFilter INSTANCE = new ZeroCountFilter();

    public ZeroCountFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(Signal<? extends WorksInfo> it) {
        if (it instanceof Loaded) {
            //noinspection ConstantConditions
            return ((Loaded<WorksInfo>) it).value.totalEntityCount == 0;
        } else {
            // Hidden until the works are loaded
            return true;
        }
    }

}
