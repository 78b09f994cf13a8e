/*
 * Loads the poster image of a tagged show for its user by asking the application's property model
 * for the POSTER property. It depends on the application singleton being set first; if it is not,
 * the call throws instead of returning an observable.
 */
package app.screen.entityselect;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.display2.PropertyKey;
import app.image.request.Image2;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.SingletonNotInitializedException;
import app.view.binding.FlowOpsKt;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowDetailsLoader extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends Image2>> {

    public static final ShowDetailsLoader INSTANCE = new ShowDetailsLoader();

    public ShowDetailsLoader() {
        super(2);
    }

    public final Observable<? extends Image2> invoke(WorkContext receiver, TaggedData<? extends Show> taggedData) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
        User user = taggedData.user;
        Show show = taggedData.data;
        // The singleton is read on every call, so a loader created before startup still works once
        // the application instance exists.
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new SingletonNotInitializedException(BaseApplication.class);
        }
        // The property is requested as Image2 and wrapped with orDefaultFlow. Both the user and
        // the show from the tagged data are passed to the lookup.
        return FlowOpsKt.orDefaultFlow(application.getPropertyModel().<Image2>getProperty(PropertyKey.POSTER, user, show));
    }
}
