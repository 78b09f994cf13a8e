/*
 * Offers "watched when released" for one release month. It holds that month and the release times
 * of its theatrical group, preselects the cinema perk, and shows a ticket icon with a title naming
 * the month. Its step yields a WhenReleasedAction that records the consumption at a release time.
 * TheatricalReleasesExtractor builds one of these for each theatrical group.
 */
package app.movie.watch;

import android.text.format.DateUtils;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;

import app.base2.BaseApplication;
import app.consumption.creator.ConsumptionAction;
import app.consumption.creator.ConsumptionFlow;
import app.consumption.creator.ConsumptionDialogs.ConsumptionCreator;
import app.data.async.Observable;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import fema.moviesfad.R;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

import java.util.Set;

import org.threeten.bp.YearMonth;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import data.result.transform.FlowKt;
import app.image.request.SourceImage;

public final class WhenReleasedCreator extends ConsumptionFlow<ConsumedMovie, Movie> {

    public final YearMonth when;
    public final Set<LocalDateTime> releases;

    public WhenReleasedCreator(YearMonth when, Set<LocalDateTime> releases) {
        super(new WhenReleasedInfoRef(WatchPreferences.INSTANCE));
        Intrinsics.checkNotNullParameter(when, "when");
        Intrinsics.checkNotNullParameter(releases, "releases");
        this.when = when;
        this.releases = releases;

        // Requires at least one release, because AddReleaseConsumptionTask takes the first element
        // without checking. An empty set is rejected here with IllegalStateException.
        if (!(!releases.isEmpty())) {
            throw new IllegalStateException("Check failed.".toString());
        }

        // The cinema perk is the initial selection for this flow, replacing whatever selectedPerks
        // held before.
        selectedPerks.setValue(kotlin.collections.CollectionsKt.listOf(new CinemaConsumptionRecorder()));
    }

    @Override
    public Observable<Image2> getIcon() {
        DrawableSource source = new DrawableSource(BaseApplication.get().getResources(),
                R.drawable.ic_theater_ticket_black_24dp);
        return FlowKt.attributeOfValue(new SourceImage(source));
    }

    @Override
    public CharSequence getTitle() {
        // The month becomes midnight of its 15th day in the system zone, converted to epoch
        // milliseconds. It is formatted as a range whose start equals its end, so only that single
        // point feeds the month text.
        long millis = ZonedDateTime.of(when.atDay(15).atStartOfDay(), ZoneId.systemDefault()).toInstant().toEpochMilli();
        String monthStr = DateUtils.formatDateRange(BaseApplication.get(), millis, millis, 52);
        return BaseApplication.get().getString(R.string.everyfad_fast_consumption_creator_when_released, monthStr);
    }

    @Override
    public Observable<ConsumptionAction<ConsumedMovie>> buildStep(Movie item, ConsumptionCreator info) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(info, "info");
        // Builds a fresh action on each call, bound to this creator and the given info; item is
        // only checked for null.
        return FlowKt.attributeOfValue(ConsumptionAction.actionFactory.create(new WhenReleasedAction(this, info)));
    }
}
