package app.usage.series;

import androidx.annotation.NonNull;

import app.data.async.Observable;

import kotlin.jvm.internal.Intrinsics;
import stats.Stat;

//stats built around a single observed value, with a name text and a label text.
public abstract class CountStatBase<T> extends Stat {

    //the observed value of this stat.
    public final Observable<T> count;

    /**
     * count holds the given observable itself; the cast only widens the value type, and nothing is
     * written through it.
     */
    public CountStatBase(@NonNull Observable<? extends T> count) {
        Intrinsics.checkNotNullParameter(count, "count");
        this.count = (Observable<T>) count;
    }

    /**
     * The value, as text
     */
    @NonNull
    public abstract Observable<CharSequence> nameText();

    /**
     * Text describing the value
     */
    @NonNull
    public abstract Observable<CharSequence> labelText();
}
