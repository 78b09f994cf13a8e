package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.MovieVersion;

import app.ui.aspectratio.AspectRatioView;
import p3.Unit;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Puts a movie version's icon into the given icon view through the owning options view. Both the
 * version and the view are expected to be non-null.
 */
public final class MovieVersionIconBinder extends Lambda implements Function2<MovieVersion, AspectRatioView, Unit> {
    public final ConsumedOptionsView attributes;

    @Override
    public Unit invoke(MovieVersion movieVersion, AspectRatioView view) {
        Intrinsics.e(movieVersion, "movieVersion");
        Intrinsics.e(view, "view");
        ConsumedOptionsView.bindIcon(attributes, view, movieVersion.getIcon());
        return Unit.a;
    }

    public MovieVersionIconBinder(ConsumedOptionsView consumedOptionsView) {
        super(2);
        this.attributes = consumedOptionsView;
    }
}
