/*
 * Drops the theatrical movie version: a version whose uid equals the uid of
 * MovieVersion.StaticMovieVersion.THEATRICAL maps to null, a null input maps to null, and every
 * other version is returned unchanged.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.MovieVersion;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TheatricalVersionFilter extends Lambda<MovieVersion> implements Function2<WorkContext, MovieVersion, MovieVersion> {
    public static final TheatricalVersionFilter instance;

    public TheatricalVersionFilter() {
        super(2);
    }

    @Override
    public MovieVersion invoke(WorkContext $receiver, MovieVersion version) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Uids are compared with Intrinsics.areEqual, which also accepts null uids.
        return version == null ? null : (Intrinsics.areEqual(version.getUid(), MovieVersion.StaticMovieVersion.THEATRICAL.getUid()) ? null : version);
    }

    static {
        instance = new TheatricalVersionFilter();
    }
}
