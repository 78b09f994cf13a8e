/*
 * Turns tagged collection data into an observable StatList. It does this by mapping the
 * collection's items through a StatsCollector made for the tagged user.
 */
package app.collection.detail;

import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import stats.StatList;
import stats.StatsCollector;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserItemsSelector extends Lambda<Observable<? extends StatList<?>>> implements Function2<WorkContext, TaggedData<? extends Collection>, Observable<? extends StatList<?>>> {
    public static final UserItemsSelector INSTANCE = new UserItemsSelector();

    @Override
    public Observable<? extends StatList<?>> invoke(WorkContext receiver, TaggedData<? extends Collection> it) {
        User user = it.user;
        Observable items = it.data.getItems();
        // The collector is bound to the user from the tagged data, so the stats are computed for
        // that user.
        return items.mapTo(new StatsCollector(user));
    }

    public UserItemsSelector() {
        super(2);
    }
}
