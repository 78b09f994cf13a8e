/*
 * Pairs each incoming user account with the single movie given at construction, acting as a
 * two-argument function that also takes a work context.
 */
package app.screen.entityselect;

import app.account.UserAccount;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieEntityPairer extends Lambda<Pair<? extends UserAccount, ? extends Movie>> implements Function2<WorkContext, UserAccount, Pair<? extends UserAccount, ? extends Movie>> {

    public final Movie movie;

    public MovieEntityPairer(Movie movie) {
        super(2);
        this.movie = movie;
    }

    public final Pair<UserAccount, Movie> invoke(WorkContext receiver, UserAccount it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The work context is only null-checked. The movie is captured once, so every account is
        // paired with that same movie instance.
        return new Pair<>(it, this.movie);
    }
}
