/*
 * Converts a tagged list aggregation into an observable tagged list. flatMapData on the TaggedData
 * hands its aggregation to a ListsOfUserLoader built from the same TaggedData, so the loader can
 * pass the tagged user on to aggregation.list. The one stateless INSTANCE serves every call.
 */
package app.lists.actions;

import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListTransformer extends Lambda<Observable<? extends TaggedData<? extends List>>>
        implements Function2<WorkContext, TaggedData<? extends ListUser_Aggregation>, Observable<? extends TaggedData<? extends List>>> {
    public static final UserListTransformer INSTANCE = new UserListTransformer();

    @Override
    public Observable<? extends TaggedData<? extends List>> invoke(WorkContext receiver, TaggedData<? extends ListUser_Aggregation> value) {
        WorkContext context = (WorkContext) receiver;
        TaggedData data = (TaggedData) value;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(data, "td");
        // The TaggedData is both the receiver and the loader's argument, because the loader's
        // function receives only the aggregation and would otherwise have no user.
        return data.flatMapData(new ListsOfUserLoader(data));
    }

    public UserListTransformer() {
        super(2);
    }
}
