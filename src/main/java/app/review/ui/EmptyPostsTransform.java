/*
 * Builds an optional list row from two loaded inputs: element 0 is a collection and element 1 a
 * Pair whose second part is a collection. A row tagged NON_EMPTY_LIST with resultTag is made only
 * when the first collection has items, and its value says whether the pair's collection has items
 * too.
 */
package app.review.ui;

import java.util.Collection;
import java.util.List;

import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EmptyPostsTransform extends Lambda<ModelItem<? extends Boolean>> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, ModelItem<? extends Boolean>> {
    public final ViewType resultTag;

    public EmptyPostsTransform(ViewType viewType) {
        super(2);
        this.resultTag = viewType;
    }

    public ModelItem<Boolean> invoke(WorkContext $receiver, List<? extends Loaded<?>> list) {
        Collection collection = (List) ((Loaded) CommonHelpers.getItemAt($receiver, "$this$rawTransformSync", list, "list", 0)).value;
        Pair pair = (Pair) ((Loaded) list.get(1)).value;
        // Despite its name, isEmpty is true when the collection is non-null and has at least one
        // element; a null or empty collection leads to a null result.
        boolean isEmpty = !(collection == null || collection.isEmpty());
        if (isEmpty) {
            return new ModelItem<>(Boolean.valueOf(!((Collection) pair.getSecond()).isEmpty()), ViewTypes.NON_EMPTY_LIST, this.resultTag);
        }
        return null;
    }
}
