/*
 * Records a user adding a movie to their consumed list as a local event and, when executed, writes
 * the starting field values of one consumed-movie entity. The Factory rebuilds the event from a
 * stored row, with the movie id as a String extra. adjustData passes an earlier extra through
 * FakeUidRegistry.resolveFakeUid. execute fetches the entity once through getConsumedMovie and
 * then sets each of its fields for the event's user, while computeExtra throws for any input.
 */
package app.consumed.movie.options;

import com.syvorix.android.femaentities.entities.AccountDataProvider;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.util.CommonHelpers;
import app.core.EventDatabase;
import app.sync.EventBuilder;
import app.sync.FakeUidsInfo;
import app.sync.LocalEvent;
import app.sync.SyncEvent;
import app.entity.FakeUidRegistry;

import java.util.HashSet;
import java.util.Set;

import org.threeten.bp.Instant;

public final class AddConsumedMovie extends LocalEvent {

    public AddConsumedMovie(String eventUid, User user, Instant createTime, int version, String data,
                            FakeUidsInfo fakeUids, Set<String> editedEntities) {
        super(eventUid, user, EVENT_CODE, createTime, version, data, fakeUids, editedEntities);
    }

    @Override
    public Object adjustData(Object previousExtras) {
        // The earlier extra must be a String; any other type fails this cast with
        // ClassCastException.
        return FakeUidRegistry.resolveFakeUid((String) previousExtras);
    }

    @Override
    public void execute() {
        // The clock is read once here, and that value is passed to every setValue call so all
        // seven writes share one timestamp; the addTime value itself comes from a separate
        // Instant.now() read.
        final long when = System.currentTimeMillis();
        final ConsumedMovie consumedMovie = getConsumedMovie();
        // The when field is written as null rather than left alone. eatenFood starts as a new
        // empty set, and the options field starts as the shared empty constant.
        consumedMovie.when(user).setValue(null, when, true);
        consumedMovie.addTime(user).setValue(Instant.now(), when, true);
        consumedMovie.eatenFood(user).setValue(new HashSet<>(), when, true);
        consumedMovie.consumedMovieOptions(user).setValue(ConsumedMovieOptions.COMPANION.getEMPTY(), when, true);
        consumedMovie.provider(user).setValue(AccountDataProvider.StaticAccountDataProvider.USER.getEntity(), when, true);
        // The event data is the movie id and is cast to String here; data of any other type throws
        // ClassCastException.
        consumedMovie.entity(user).setValue(Movie.Companion.getInstance((String) data), when, true);
        consumedMovie.user(user).setValue(user, when, true);
    }

    public final ConsumedMovie getConsumedMovie() {
        // Kotlin default-argument form of the entity lookup
        return ConsumedMovie.Companion.getInstance(SyncEvent.resolveGroupWithDefaults(this, CONSUMED_MOVIE, null, 2, null));
    }

    @Override
    public Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
        // Throws whatever CommonHelpers.illegalStateFor builds, so this event never returns an
        // extra for a group.
        throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
    }

    /**
     * Passed both to the event's superclass and to the Factory's EventBuilder, so stored rows and
     * live events carry the same code.
     */
    static final String EVENT_CODE = "consumed/video/movie/add";
    private static final String CONSUMED_MOVIE = "consumed_movie";

    public static final class Factory extends EventBuilder<String> {

        public Factory() {
            super(EVENT_CODE);
        }

        @Override
        public SyncEvent createEvent(EventDatabase.EventRow eventRow) {
            // Only version-1 rows are decoded; for example, a row with version 2 fails with
            // "Unsupported Add with version 2".
            switch (eventRow.version) {
                case 1:
                    @SuppressWarnings("ConstantConditions") final String extras = (String) eventRow.parseExtras();
                    return new AddConsumedMovie(eventRow.eventUid, eventRow.user, eventRow.createTime,
                            eventRow.version, extras, eventRow.parseFakeUids(), eventRow.editedEntities);
                default:
                    throw new IllegalStateException("Unsupported Add with version " + eventRow.version);
            }
        }
    }
}
