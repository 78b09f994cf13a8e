package app.show.detail;

import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.ShowStatus;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the show's status observable. It keeps no state, so one shared INSTANCE serves every
 * caller.
 */
public final class ShowStatusSelector extends Lambda<Observable<? extends ShowStatus>> implements
        Function1<Show, Observable<? extends ShowStatus>> {
    public static final ShowStatusSelector INSTANCE = new ShowStatusSelector();

    public ShowStatusSelector() {
        super(1);
    }

    @Override
    public Observable<? extends ShowStatus> invoke(Show show) {
        Intrinsics.checkNotNullParameter(show, "it");
        return show.getStatus();
    }
}
