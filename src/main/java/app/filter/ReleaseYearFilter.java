/*
 * Accepts entities whose release year falls in a closed range, and builds such filters from JSON.
 * matches asks a ReleaseDateProvider for its release date for the given user. It resolves that
 * date to a LocalDateTime through ReleaseDateTimeLookup and maps the result through
 * ReleaseDateMatch to a boolean; other entities give a constant false. createMetadata and
 * ReleaseYearFilterFactory use the same shapes: a bare integer for one year, and an object with
 * startInclusive and endInclusive for a range.
 */
package app.filter;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.json.JsonArray;
import app.json.JsonObject;
import app.entity.accessor.ReleaseDateProvider;
import app.entity.Entity;
import app.explore.GenericFilter;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

public final class ReleaseYearFilter extends Filter2 {

    /**
     * Both bounds are inclusive, and the constructor rejects end < start, so startInclusive <=
     * endInclusive holds on every constructed filter.
     */
    public final int startInclusive;
    public final int endInclusive;

    @Override
    public Observable<Boolean> matches(User user, Entity entity) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entity, "entity");
        Observable<Boolean> result;
        // Only entities that expose a release date can match, and that date is looked up for the
        // user passed in.
        if (entity instanceof ReleaseDateProvider) {
            Observable releaseDate = ((ReleaseDateProvider) entity).getReleaseDate(user);
            LoadState strategy = FlowStrategies.SYNC;
            Observable dateFlow;
            if (releaseDate != null) {
                dateFlow = releaseDate.flatMapWithStrategy(strategy, new ReleaseDateTimeLookup());
                if (dateFlow != null) {
                    result = dateFlow.mapSafe(new ReleaseDateMatch());
                    return result;
                }
            }

            // Reached when the release date or the lookup gives null; the constant NULL state is
            // mapped through the same ReleaseDateMatch, whose null branch returns false.
            dateFlow = ConstantValueState.NULL;
            result = dateFlow.mapSafe(new ReleaseDateMatch());
        } else {
            result = FlowKt.attributeOfValue(Boolean.FALSE);
        }

        return result;
    }

    public final boolean singleValue;

    /**
     * Whether the range is a single year.
     */
    public final boolean isSingleValue() {
        return singleValue;
    }

    @Override
    public GenericFilter createMetadata() {
        // A single year is written as the bare int, e.g. 1999; a range such as 1990 to 1999
        // becomes a map {startInclusive=1990, endInclusive=1999}. Either way it is wrapped in a
        // one-element list, the array shape the factory reads back.
        Object contents = this.singleValue
                ? this.startInclusive
                : kotlin.collections.MapsKt.mapOf(
                new Pair[]{new Pair<>("startInclusive", this.startInclusive), new Pair<>("endInclusive", this.endInclusive)}
        );
        List values = kotlin.collections.CollectionsKt.listOf(contents);
        return new GenericFilter("release_year", values);
    }

    public ReleaseYearFilter(int startInclusive, int endInclusive) {
        super("release_year", "cd7f290c-dd58-11e6-8744-EtdJTJynrmBNDlzVNEqM9Vwz");
        this.startInclusive = startInclusive;
        this.endInclusive = endInclusive;
        // singleValue is set before the range check; e.g. (2005, 2005) is a single year, while
        // (2005, 2004) throws IllegalArgumentException.
        this.singleValue = this.endInclusive == this.startInclusive;
        if (this.endInclusive < this.startInclusive) {
            throw new IllegalArgumentException("end must be >= start");
        }
    }

    private final class ReleaseDateMatch extends Lambda<Boolean> implements Function2<WorkContext, LocalDateTime, Boolean> {

        ReleaseDateMatch() {
            super(2);
        }

        @Override
        public final Boolean invoke(WorkContext $receiver, LocalDateTime date) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            boolean matches;
            if (date != null) {
                // year of the date part
                int year = date.toLocalDate().getYear();
                // Both ends count: for a 1990 to 1999 filter, 1990 and 1999 match, but 1989 and
                // 2000 do not.
                if (startInclusive <= year && endInclusive >= year)
                    matches = true;
                else {
                    matches = false;
                }
            } else {
                matches = false;
            }

            return matches;
        }
    }

    public static final class ReleaseYearFilterFactory implements Filter2.Factory<Filter2> {

        public static final ReleaseYearFilterFactory INSTANCE = new ReleaseYearFilterFactory();

        @Override
        public Filter2 create(Object content) {
            // Content must be a JsonArray: null is rejected here, and any other type fails the
            // cast below with ClassCastException.
            if (content == null) {
                throw new IllegalArgumentException();
            }
            Iterable items = (JsonArray) content;
            ArrayList<Filter2> filters = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
            for (Object item : items) {
                // A null element throws before any filter is built from the list.
                Intrinsics.checkNotNull(item);
                ReleaseYearFilter releaseYearFilter;
                // Long, Integer and Short become single-year filters and JsonObjects become
                // ranges; anything else, such as a string or a floating-point number, throws
                // IllegalArgumentException.
                if (!(item instanceof Long) && !(item instanceof Integer) && !(item instanceof Short)) {
                    if (!(item instanceof JsonObject)) {
                        throw new IllegalArgumentException();
                    }

                    JsonObject range = (JsonObject) item;
                    // A range object whose end is below its start throws from the constructor.
                    releaseYearFilter = new ReleaseYearFilter(range.getInt("startInclusive"), range.getInt("endInclusive"));
                } else {
                    int year = ((Number) item).intValue();
                    releaseYearFilter = new ReleaseYearFilter(year, year);
                }

                filters.add(releaseYearFilter);
            }
            // A list of one returns its filter directly; an empty list or several items are
            // wrapped in an OrFilter, e.g. [2001, {startInclusive:1990, endInclusive:1999}] gives
            // an OrFilter of two filters.
            return filters.size() == 1 ? (Filter2) kotlin.collections.CollectionsKt.single(filters) : new OrFilter(filters);
        }
    }
}
