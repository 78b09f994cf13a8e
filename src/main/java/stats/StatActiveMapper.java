/*
 * Maps a stat to the observable from its observeActive; StatList uses it as the key when filtering
 * its stats into the observable list of active ones.
 */
package stats;

import androidx.annotation.NonNull;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatActiveMapper extends Lambda<Observable<? extends Boolean>> implements Function1<Stat, Observable<? extends Boolean>> {

    public static final StatActiveMapper instance = new StatActiveMapper ();

    public StatActiveMapper() {
        super(1);
    }

    @org.jetbrains.annotations.NotNull
    public Observable<Boolean> invoke(@NonNull Stat it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.observeActive();
    }


}
