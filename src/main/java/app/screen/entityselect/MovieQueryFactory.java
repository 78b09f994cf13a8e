/*
 * Maps a user-tagged movie to an observable of its poster image. It reads the POSTER property for
 * that user and movie from the application's property model, then passes it through
 * FlowOpsKt.orDefaultFlow. The one shared INSTANCE can be reused because the class keeps no state.
 */
package app.screen.entityselect;

import app.core2.TaggedData;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.MissingInstanceException;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.display2.PropertyKey;
import app.image.request.Image2;
import app.view.binding.FlowOpsKt;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

public final class MovieQueryFactory extends kotlin.jvm.internal.Lambda<Observable<? extends Image2>> implements kotlin.jvm.functions.Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends Image2>> {
    public static final MovieQueryFactory INSTANCE = new MovieQueryFactory();

    public MovieQueryFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends Image2> invoke(WorkContext workContext, TaggedData<? extends Movie> taggedData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workContext, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
        // The tagged data is split into its user and its movie; both are needed for the property
        // lookup.
        User user = taggedData.user;
        Movie movie = (Movie) taggedData.data;
        BaseApplication application = BaseApplication.instance;
        // This requires BaseApplication.instance to be set before it is called. Otherwise it
        // throws MissingInstanceException naming BaseApplication.
        if (application == null) {
            throw new MissingInstanceException(BaseApplication.class);
        }
        return FlowOpsKt.orDefaultFlow(application.getPropertyModel().<Image2>getProperty(PropertyKey.POSTER, user, movie));
    }
}
