/*
 * A perk that marks a consumed movie as seen at the cinema. consume saves a SetMovieOptionsRequest
 * that links the consumed movie to the shared base theater options. The title and image come from
 * the CINEMA place type. WhenReleasedCreator preselects this perk, and the tasks pass perks to
 * createConsumption.
 */
package app.movie.watch;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.PlaceType;
import com.syvorix.android.femaentities.entities.User;

import app.consumed.movie.options.SetMovieOptionsRequest;
import app.consumption.creator.ConsumptionCreatorItem;
import app.data.async.Observable;
import app.entity.Entity;
import app.image.request.Image2;
import app.menu.icons.ImageAttributesKt;
import app.sync.FakeUidsInfo;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.util.EntityUtils;

import org.threeten.bp.Instant;

import java.util.Map;
import java.util.Set;

public final class CinemaConsumptionRecorder implements ConsumptionCreatorItem<ConsumedMovie> {

    @Override
    public void consume(User user, ConsumedMovie consumedEntity) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(consumedEntity, "consumedEntity");

        Entity baseTheaterOptions = ConsumedMovieOptions.COMPANION.getBASE_THEATER_OPTIONS();
        Instant now = Instant.now();
        // Both entities are referenced by their latest uid. Each uid is used twice: once as a
        // value in the map keyed "consumed_movie" and "options", and once as a member of the set.
        String consumedMovieUid = consumedEntity.getLatestUid();
        String optionsUid = baseTheaterOptions.getLatestUid();
        // A fresh UUID identifies each request, so repeated calls for the same movie produce
        // distinct requests.
        String uid = EntityUtils.generateUUID();
        FakeUidsInfo fakeUids = new FakeUidsInfo();
        Map map = kotlin.collections.MapsKt.mapOf(new Pair<>("consumed_movie", consumedMovieUid), new Pair<>("options", optionsUid));
        Set set = kotlin.collections.SetsKt.setOf(new String[]{consumedMovieUid, optionsUid});
        // Built and saved (queued for sync) within consume, once per call.
        new SetMovieOptionsRequest(uid, user, now, 1, map, fakeUids, set).save();
    }

    @Override
    public Observable<CharSequence> getTitle() {
        return (Observable<CharSequence>) (Observable) PlaceType.StaticPlaceType.CINEMA.getEntity().getName();
    }

    @Override
    public Observable<Image2> getImage() {
        // Like the title, the image is read live from the CINEMA place type entity rather than
        // from a resource.
        return ImageAttributesKt.toImageAttribute(PlaceType.StaticPlaceType.CINEMA.getEntity().getIcon());
    }
}
