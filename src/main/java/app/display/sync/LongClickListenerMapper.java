/*
 * Stateless function from a list-model signal to a long-click listener: a Loaded signal yields an
 * ActionLongClickListener wrapping it, and any other signal state yields null, so no listener
 * exists before loading.
 */
package app.display.sync;

import android.view.View;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.entity.Entity;
import app.filter.display.EntityListModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LongClickListenerMapper extends Lambda<View.OnLongClickListener> implements Function1<Signal<? extends EntityListModel<? extends Entity>>, View.OnLongClickListener> {
    public static final LongClickListenerMapper INSTANCE = new LongClickListenerMapper();

    public LongClickListenerMapper() {
        super(1);
    }

    @Override
    public final View.OnLongClickListener invoke(Signal<? extends EntityListModel<? extends Entity>> signal) {
        Intrinsics.checkNotNullParameter(signal, "it");
        // This instanceof check is what keeps the casts inside ActionLongClickListener from
        // failing.
        return signal instanceof Loaded ? new ActionLongClickListener(signal) : null;
    }
}
