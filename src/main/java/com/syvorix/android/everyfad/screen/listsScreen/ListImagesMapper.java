/*
 * Turns a user's lists, tagged with that user, into an observable list of images. The list is
 * wrapped as a single-value flow and transformed with a ListUserEntityMapper for that user. The
 * mapped values are then gathered by CollectNonNullValues, which is also given the original list.
 */
package com.syvorix.android.everyfad.screen.listsScreen;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.ui.userlist.ListUserEntityMapper;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.CollectNonNullValues;
import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;
import app.image.request.Image2;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListImagesMapper extends Lambda<Observable<? extends List<? extends Image2>>> implements Function2<WorkContext, TaggedData<? extends List<? extends EntityUserList_Aggregation>>, Observable<? extends List<? extends Image2>>> {
    /**
     * Stateless, so this one shared instance serves every flatMap that uses it.
     */
    public static final ListImagesMapper INSTANCE = new ListImagesMapper();
    public ListImagesMapper() {
        super(2);
    }

    @Override
    public Observable<? extends List<? extends Image2>> invoke(WorkContext worker, TaggedData<? extends List<? extends EntityUserList_Aggregation>> d) {
        final User user = d.user;
        final List<? extends EntityUserList_Aggregation> l = d.data;

        // Built on each call because it carries the user from this emission.
        final ListUserEntityMapper mapper = new ListUserEntityMapper(user);
        return FlowOpsKt.transform(FlowKt.attributeOfValue(l), mapper, new CollectNonNullValues(l));
    }
}
