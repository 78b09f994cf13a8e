package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.MovieVersion;

import app.data.async.WorkContext;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.u.b.Function2;

/**
 * Maps the theatrical version to null by uid comparison, so only other versions pass on. It holds
 * no state, so the shared instance is reused.
 */
public final class TheatricalVersionFilter extends Lambda implements Function2<WorkContext, MovieVersion, MovieVersion> {
    public static final TheatricalVersionFilter instance;

    public TheatricalVersionFilter() {
        super(2);
    }

    @Override
    public MovieVersion invoke(WorkContext $receiver, MovieVersion version) {
        Intrinsics.e($receiver, "$receiver");
        return version == null ? null : (Intrinsics.a(version.getUid(), MovieVersion.StaticMovieVersion.THEATRICAL.getUid()) ? null : version);
    }

    static {
        TheatricalVersionFilter filter = new TheatricalVersionFilter();
        instance = filter;
    }
}
