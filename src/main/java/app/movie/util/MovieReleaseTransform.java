/*
 * Builds, for one movie and a requested country uid, an observable of that country's releases as a
 * ReleaseGrouper. The movie's release-info observable is combined through five per-release
 * selectors. Their snapshots go to a fresh MovieReleaseMatcher holding the uid, through
 * FlowOpsKt.transformSync with a CombineFiveValues provider and a SnapshotRawTransform around the
 * matcher.
 */
package app.movie.util;

import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.CombineFiveValues;
import data.result.transform.SnapshotRawTransform;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ReleaseCodeSelector;

public final class MovieReleaseTransform extends Lambda<Observable<? extends ReleaseGrouper>> implements Function2<WorkContext, String, Observable<? extends ReleaseGrouper>> {
    /**
     * Movie whose release info every invoke reads; set once in the constructor.
     */
    public final Movie movie;

    @Override
    public Observable<? extends ReleaseGrouper> invoke(WorkContext workContext, String uid) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Observable releaseInfo = this.movie.getReleaseInfo();

        ReleaseCountrySelector releaseCountrySelector = ReleaseCountrySelector.INSTANCE;
        ReleaseCodeSelector releaseCountrySelector2 = ReleaseCodeSelector.subtitlesSelector;
        ReleaseCodeSelector releaseCountrySelector3 = ReleaseCodeSelector.countryNameSelector;
        ReleaseDateSelector releaseDateSelector = ReleaseDateSelector.INSTANCE;
        ReleaseMediumSelector releaseMediumSelector = ReleaseMediumSelector.INSTANCE;
        // A new matcher per call, since the uid differs between calls while the selectors are
        // shared static objects.
        MovieReleaseMatcher movieReleaseMatcher = new MovieReleaseMatcher(uid);
        Intrinsics.checkParameterIsNotNull(releaseInfo, "$this$transformSync");
        Intrinsics.checkParameterIsNotNull(releaseCountrySelector, "attributeProvider1");
        Intrinsics.checkParameterIsNotNull(releaseCountrySelector2, "attributeProvider2");
        Intrinsics.checkParameterIsNotNull(releaseCountrySelector3, "attributeProvider3");
        Intrinsics.checkParameterIsNotNull(releaseDateSelector, "attributeProvider4");
        Intrinsics.checkParameterIsNotNull(releaseMediumSelector, "attributeProvider5");
        Intrinsics.checkParameterIsNotNull(movieReleaseMatcher, "computer");
        // The providers are listed in the order the matcher takes its snapshots: country, alpha-2,
        // alpha-3, date, medium.
        return FlowOpsKt.transformSync(releaseInfo, new CombineFiveValues(releaseCountrySelector, releaseCountrySelector2, releaseCountrySelector3, releaseDateSelector, releaseMediumSelector), new SnapshotRawTransform(movieReleaseMatcher));
    }

    public MovieReleaseTransform(Movie movie) {
        super(2);
        this.movie = movie;
    }
}
