/*
 * Gives the name of a tagged list aggregation, as seen by its user, for the list screen's toolbar
 * title.
 */
package com.syvorix.android.everyfad.screen.listsScreen;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListUserNameSource extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TaggedData<? extends ListUser_Aggregation>, Observable<? extends String>> {
    public static final ListUserNameSource INSTANCE = new ListUserNameSource();
    public ListUserNameSource() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext worker, TaggedData<? extends ListUser_Aggregation> tagged) {
        // The raw cast widens the name flow to an Observable of String, and tagged must not be
        // null.
        return (Observable) tagged.data.getName(tagged.user);
    }
}
