/*
 * Property model that forwards to a wrapped PropertyModel but supplies its own getActionList. The
 * result depends only on releaseInfo's date observable, which is mapped through ToFormatter into
 * an observable of TemporalFormatter. The user argument does not affect it.
 */
package app.explore;

import app.menu.icons.TemporalFormatter;
import app.menu.icons.ToFormatter;
import app.entity.display2.ForwardingPropertyModel;
import app.entity.display2.PropertyModel;
import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.internal.Intrinsics;

public final class ReleaseDateFormatter extends ForwardingPropertyModel<Object> {
    public final ReleaseInfo releaseInfo;

    @Override
    public Observable<TemporalFormatter> getActionList(User user, Object value) {
        // value must be non-null even though the formatter is built from releaseInfo alone.
        Intrinsics.checkNotNullParameter(value, "value");
        Observable date = this.releaseInfo.getDate();
        Intrinsics.checkParameterIsNotNull(date, "$this$toViewDateFormatter");
        return date.mapSafe(ToFormatter.INSTANCE);
    }

    /**
     * releaseInfo is stored as given, and the PropertyModel goes to the forwarding base class.
     */
    public ReleaseDateFormatter(ReleaseInfo releaseInfo2, PropertyModel propertyModel) {
        super(propertyModel);
        this.releaseInfo = releaseInfo2;
    }
}
