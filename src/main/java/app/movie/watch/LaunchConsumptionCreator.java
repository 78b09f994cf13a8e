/*
 * Forwards the "ask each time" choice to a full screen. invoke packs the user uid, the
 * always-on-bottom flag and the movie uid into a Bundle. It then starts
 * FastMovieConsumptionCreator through the DesignApplication instance, passing view ids collected
 * from the given view. Finally it reports FLOW_CONTINUED_ELSEWHERE through off instead of a
 * consumption result. AskEachTimeCreator builds one of these per step, with that step's creator
 * info and movie.
 */
package app.movie.watch;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.moviesfad.screen.consumptions.FastMovieConsumptionCreator;

import app.base2.BaseApplication;
import app.consumption.creator.ConsumptionCreatorItem;
import app.consumption.creator.FlowResult;
import app.consumption.creator.ConsumptionDialogs.ConsumptionCreator;
import app.entity.ReadOnlyEntity;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

/**
 * Opens the fast movie consumption creator screen and lets the flow continue there
 */
public final class LaunchConsumptionCreator extends Lambda<Unit> implements Function5<Context, View, Collection<? extends ConsumptionCreatorItem<? super ConsumedMovie>>, Boolean, Function1<? super FlowResult, ? extends Unit>, Unit> {
    public final ConsumptionCreator info;
    public final Movie item;

    public LaunchConsumptionCreator(ConsumptionCreator consumptionCreator, Movie movie) {
        super(5);
        info = consumptionCreator;
        item = movie;
    }

    @Override
    public Unit invoke(Context context, View v, Collection<? extends ConsumptionCreatorItem<? super ConsumedMovie>> collection, Boolean bool, Function1<? super FlowResult, ? extends Unit> off) {
        // The flag is unboxed first, so a null Boolean throws NullPointerException before the
        // remaining parameter checks run.
        boolean alwaysOnBottom = bool;
        Intrinsics.checkNotNullParameter(context, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(collection, "<anonymous parameter 2>");
        Intrinsics.checkNotNullParameter(off, "off");
        ReadOnlyEntity user = info.user;
        ReadOnlyEntity movie = item;
        DesignApplication application = DesignApplication.instance;
        // The screen can only be started once DesignApplication has an instance. Otherwise
        // NotInitializedException is thrown and off is never called.
        if (application == null) {
            throw new BaseApplication.NotInitializedException(DesignApplication.class);
        }
        BaseApplication baseApplication = BaseApplication.get();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_USER_UID", user.getUid());
        bundle.putBoolean("EXTRA_ALWAYS_ON_BOTTOM", alwaysOnBottom);
        bundle.putString("com.syvorix.android.everyfad.screen.MovieStackItemUtils.EXTRA_MOVIE_UID", movie.getUid());
        // The user and movie travel as uids only, so the started screen works from the uids alone,
        // not from these entity objects.
        application.startItem(baseApplication, FastMovieConsumptionCreator.class, bundle, 0, ViewIdUtils.collectViewIds(v));
        // Reached only if startItem returns normally; if it throws, the flow gets no result.
        off.invoke(FlowResult.FLOW_CONTINUED_ELSEWHERE);
        return Unit.INSTANCE;
    }
}
