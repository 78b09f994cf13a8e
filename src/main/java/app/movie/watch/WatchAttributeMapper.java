/*
 * Combines a user, a movie, the movie's list entries and a timezone pair into a WatchInfo, wrapped
 * by FlowKt.attributeOfValue. WatchPreferences builds it with variant 0 for a movie's first cached
 * info and with variant 1 when rebuilding for another user. Both variants produce the same result.
 */
package app.movie.watch;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Timezone;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.ZoneId;

public final class WatchAttributeMapper extends Lambda
        implements Function2 {
    /**
     * Only 0 and 1 are accepted. Any other value makes invoke throw a NullPointerException through
     * throw null.
     */
    public final int variant;
    public final Object user;
    public final Object movie;

    public WatchAttributeMapper(int variant, Object user, Object movie) {
        super(2);
        this.variant = variant;
        this.user = user;
        this.movie = movie;
    }

    @Override
    public final Object invoke(Object lists, Object timezone) {
        int which = this.variant;
        if (which != 0) {
            if (which != 1) {
                throw null;
            }
            List list = (List) lists;
            Pair pair = (Pair) timezone;
            // Only the lists are checked for null. The timezone pair goes to WatchInfo as it is.
            Intrinsics.checkNotNullParameter(list, "lists");
            return FlowKt.attributeOfValue(new WatchPreferences.WatchInfo((User) this.user, (Movie) this.movie, list, pair));
        }
        List list = (List) lists;
        Pair pair = (Pair) timezone;
        Intrinsics.checkNotNullParameter(list, "lists");
        return FlowKt.attributeOfValue(new WatchPreferences.WatchInfo((User) this.user, (Movie) this.movie, list, pair));
    }
}
