/*
 * Binds a movie version's icon into an AspectRatioView by passing the stored ConsumedOptionsView,
 * the view and the icon to ConsumedOptionsView.bindIcon. Null arguments are rejected before
 * binding, and the function returns Unit.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.MovieVersion;

import app.ui.aspectratio.AspectRatioView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieVersionIconBinder extends Lambda<Unit> implements Function2<MovieVersion, AspectRatioView, Unit> {
    public final ConsumedOptionsView attributes;

    @Override
    public Unit invoke(MovieVersion movieVersion, AspectRatioView view) {
        Intrinsics.checkNotNullParameter(movieVersion, "movieVersion");
        Intrinsics.checkNotNullParameter(view, "view");
        ConsumedOptionsView.bindIcon(attributes, view, movieVersion.getIcon());
        return Unit.INSTANCE;
    }

    public MovieVersionIconBinder(ConsumedOptionsView consumedOptionsView) {
        super(2);
        // The options view is fixed at construction and used for every call.
        this.attributes = consumedOptionsView;
    }
}
