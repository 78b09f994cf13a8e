/*
 * Expands a tagged list of entities into one triple per entity: the entity re-tagged with the
 * list's user, its zero-based position, and the list size. The output keeps the input order. One
 * shared, stateless instance serves all calls.
 */
package app.screen.entityselect;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import app.entity.Entity;
import kotlin.collections.CollectionsKt;
import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.User;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class AttributeIndexer extends Lambda<List<? extends Triple<? extends TaggedData<? extends Entity>, ? extends Integer, ? extends Integer>>> implements Function2<WorkContext, TaggedData<? extends List<? extends Entity>>, List<? extends Triple<? extends TaggedData<? extends Entity>, ? extends Integer, ? extends Integer>>> {

    public static final AttributeIndexer INSTANCE = new AttributeIndexer();

    public AttributeIndexer() {
        super(2);
    }

    public final List<? extends Triple<? extends TaggedData<? extends Entity>, ? extends Integer, ? extends Integer>> invoke(WorkContext receiver, TaggedData<? extends List<? extends Entity>> taggedData) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
        User user = taggedData.user;
        List<? extends Entity> list = taggedData.data;

        Iterable collectionSizeOrDefault = list;
        // Capacity equals the list size because a List is always a Collection; the 10 is only the
        // fallback for other iterables.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(collectionSizeOrDefault, 10));

        int i = 0;
        for (Entity entity : list) {
            int i2 = i + 1;
            // Guards against the counter wrapping past Integer.MAX_VALUE, which would otherwise
            // produce a negative index.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // For a list of three entities this yields positions 0, 1 and 2, each paired with size
            // 3. The size is read again for every element.
            arrayList.add(new Triple(ViewUtils.taggedData(user, entity), Integer.valueOf(i), Integer.valueOf(list.size())));
            i = i2;
        }
        return arrayList;
    }
}
