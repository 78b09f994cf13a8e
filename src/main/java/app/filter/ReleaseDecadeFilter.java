package app.filter;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.explore.GenericFilter;

/**
 * Keeps entities released in one decade, given by its first three digits: 199 keeps the years
 * 1990 to 1999. It is the release-year filter over that ten-year range, so it shares that filter
 * type.
 */
public final class ReleaseDecadeFilter extends Filter2 {

    /**
     * The decade, as the year divided by ten: 199 for the 1990s.
     */
    public final int year;

    private final ReleaseYearFilter range;

    public ReleaseDecadeFilter(int year) {
        super("release_decade", "cd7f290c-dd58-11e6-8744-EtdJTJynrmBNDlzVNEqM9Vwz");
        this.year = year;
        this.range = new ReleaseYearFilter(year * 10, year * 10 + 9);
    }

    @Override
    public GenericFilter createMetadata() {
        return new GenericFilter(femaFilterTypeId, year);
    }

    @Override
    public Observable<Boolean> matches(User user, Entity entity) {
        return range.matches(user, entity);
    }

    public static final class ReleaseDecadeFilterFactory implements Filter2.Factory<Filter2> {

        public static final ReleaseDecadeFilterFactory INSTANCE = new ReleaseDecadeFilterFactory();

        /**
         * The stored value is the decade number; any other value throws.
         */
        @Override
        public Filter2 create(Object content) {
            return new ReleaseDecadeFilter(((Number) content).intValue());
        }
    }
}
