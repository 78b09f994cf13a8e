/*
 * Extracts the name of the Movie held as the second element of a pair. The first element and the
 * WorkContext receiver are used only for null checks.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.Movie;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieNameSelector extends Lambda
        implements Function2 {
    public static final MovieNameSelector INSTANCE = new MovieNameSelector();

    public MovieNameSelector() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        Pair pair = (Pair) value;
        Intrinsics.checkNotNullParameter((WorkContext) receiver, "$receiver");
        Intrinsics.checkNotNullParameter(pair, "it");
        // If the second element is not a Movie, this line throws ClassCastException.
        return ((Movie) pair.getSecond()).getName();
    }
}
