/*
 * Maps a CountStatBase to its labelText observable. StatTile flat-maps its stat through the shared
 * instance, so the value TextView follows both a new stat and a change in the current stat's text.
 */
package app.stats.summary;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.usage.series.CountStatBase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatTextSelector extends Lambda<Observable<? extends CharSequence>> implements Function2<WorkContext, CountStatBase<?>, Observable<? extends CharSequence>> {
    public static final StatTextSelector instance;

    static {
        instance = new StatTextSelector();
    }

	public StatTextSelector() {
        super(2);
    }

    @Override
    public Observable<? extends CharSequence> invoke(WorkContext $receiver, CountStatBase<?> it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The WorkContext receiver is only null-checked; the result depends on the stat alone.
        return it.labelText();
    }
}
