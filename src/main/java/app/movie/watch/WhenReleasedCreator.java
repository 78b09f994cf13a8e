package app.movie.watch;

import android.text.format.DateUtils;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;

import app.base2.BaseApplication;
import app.consumption.creator.ConsumptionAction;
import app.consumption.creator.ConsumptionFlow;
import app.consumption.creator.ConsumptionCreator;
import app.data.async.Attribute;
import app.data.async.ops.AttributeOps;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import fema.moviesfad.R;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

import java.util.Set;

import s3.a.a.p;
import s3.a.a.r;
import s3.a.a.u;

/**
 * Flow option that dates the watch at a theatrical release, with month precision, one instance per
 * release group.
 */
public final class WhenReleasedCreator extends ConsumptionFlow<Movie, ConsumedMovie> {

    public final p when;
    public final Set<LocalDateTime> releases;

    public WhenReleasedCreator(p when, Set<LocalDateTime> releases) {
        super(new WhenReleasedInfoRef(WatchPreferences.INSTANCE));
        Intrinsics.checkNotNullParameter(when, "when");
        Intrinsics.checkNotNullParameter(releases, "releases");
        this.when = when;
        this.releases = releases;

        // An empty set is rejected here, which is what lets AddReleaseConsumptionTask take an
        // element without checking.
        if (!(!releases.isEmpty())) {
            throw new IllegalStateException("Check failed.".toString());
        }

        // Starts with a CinemaConsumptionRecorder already among the selected perks.
        selectedPerks.setValue(kotlin.collections.CollectionsKt.listOf(new CinemaConsumptionRecorder()));
    }

    @Override
    public Attribute<Image2> getIcon() {
        DrawableSource source = new DrawableSource(f.c.b.a.a.x("BaseApplication.get()", "BaseApplication.get().resources"),
                R.drawable.ic_theater_ticket_black_24dp);
        return f.c.b.a.a.e(source, "source", source);
    }

    @Override
    public CharSequence getTitle() {
        long millis = u.f0(when.C(15).V(), r.L()).P().f0();
        // Start and end are the same instant, so a single date is formatted into the title.
        String monthStr = DateUtils.formatDateRange(BaseApplication.get(), millis, millis, 52);
        return BaseApplication.get().getString(R.string.everyfad_fast_consumption_creator_when_released, monthStr);
    }

    @Override
    public Attribute<ConsumptionAction<ConsumedMovie>> buildStep(Movie item, ConsumptionCreator info) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(info, "info");
        return AttributeOps.attributeOfValue(ConsumptionAction.Companion.createAction(new WhenReleasedAction(this, info)));
    }
}
