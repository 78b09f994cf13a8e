/*
 * Turns an observable instant into observable add-date text by passing each value through
 * InstantFormatter with mapSafe; InstantFormatter turns a null instant into null text.
 */
package app.ui.card;

import org.threeten.bp.Instant;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InstantTextMapper extends Lambda<Observable<? extends CharSequence>> implements Function1<Observable<? extends Instant>, Observable<? extends CharSequence>> {
    public static final InstantTextMapper INSTANCE;

    public final Observable<? extends CharSequence> invoke(Observable<? extends Instant> addTime) {
        // The raw Function2 cast lets the formatter, whose first parameter is a WorkContext, be
        // handed to mapSafe.
        return addTime.mapSafe((Function2)InstantFormatter.INSTANCE);
    }

    public InstantTextMapper() {
        super(1);
    }

    static {
        INSTANCE = new InstantTextMapper();
    }
}
