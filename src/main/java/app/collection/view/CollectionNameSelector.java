/*
 * Reads the name observable from a user-tagged collection; CollectionExploreView maps its
 * collection through this to set the block title.
 */
package app.collection.view;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Collection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionNameSelector extends Lambda
        implements Function2 {
    public static final CollectionNameSelector instance = new CollectionNameSelector();

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext context = (WorkContext) receiver;
        TaggedData it = (TaggedData) value;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return ((Collection) it.data).getName();
    }

    public CollectionNameSelector() {
        super(2);
    }
}
