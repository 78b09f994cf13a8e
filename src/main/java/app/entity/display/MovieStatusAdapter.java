/*
 * Supplies display behaviour for MovieStatus values. The adapter hands out a MovieStatusHandler as
 * its entity list model. That handler answers each action request with one long-click listener,
 * and when the listener fires it runs MovieStatusExploreAction for the given status.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.MovieStatus;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.menu.icons.ClickHandler;
import app.ui.consumption3.DefaultObjectTypeInfo;
import kotlin.jvm.internal.Intrinsics;

public class MovieStatusAdapter extends DefaultObjectTypeInfo<MovieStatus> {

    public static class MovieStatusHandler extends EntityAttributes {
        @Override
        public Observable getActions(User user, Object value) {
            // The value is cast before the null check, so a value that is not a MovieStatus fails
            // with ClassCastException before the check is reached.
            MovieStatus status = (MovieStatus) value;
            Intrinsics.checkNotNullParameter(status, "value");
            return FlowKt.attributeOfValue(ClickHandler.factory.createLongClickListener(new MovieStatusExploreAction(status)));
        }
    }

    @Override
    public PropertyModel<MovieStatus> createEntityList(Class<? extends MovieStatus> entityClass) {
        return new MovieStatusHandler();
    }
}
