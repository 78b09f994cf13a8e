/*
 * Adapts two lists of ModelItem elements to DiffUtil.Callback. Identity is judged with
 * ModelItem.isSameItem, and content is judged by identity plus equal item and viewType fields.
 * Non-null elements are cast to ModelItem, so elements of another type fail with
 * ClassCastException.
 */
package app.list.async;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import app.recycler.fields.ModelItem;

import kotlin.jvm.internal.Intrinsics;

public final class ListDiffCallback<T> extends DiffUtil.Callback {
    public final List<T> oldList;
    public final List<T> newList;
    public final DiffUtil.ItemCallback<T> diffCallback;
    public ListDiffCallback(List<? extends T> oldList, List<? extends T> newList, DiffUtil.ItemCallback<T> diffCallback) {
        Intrinsics.checkParameterIsNotNull(oldList, "oldList");
        Intrinsics.checkParameterIsNotNull(newList, "newList");
        Intrinsics.checkParameterIsNotNull(diffCallback, "diffCallback");
        this.oldList = (List<T>) oldList;
        this.newList = (List<T>) newList;
        this.diffCallback = diffCallback;
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        T oldItem = this.oldList.get(oldPosition);
        T newItem = this.newList.get(newPosition);
        // Two nulls count as the same content, and a null paired with a non-null item throws
        // IllegalStateException. DiffUtil only asks this about pairs that areItemsTheSame matched,
        // and that method pairs a null only with another null.
        boolean same = true;
        if (oldItem != null && newItem != null) {
            ModelItem oldModel = (ModelItem) oldItem;
            ModelItem newModel = (ModelItem) newItem;
            if (!oldModel.isSameItem(newModel) || !Intrinsics.areEqual(newModel.item, oldModel.item) || !Intrinsics.areEqual(newModel.viewType, oldModel.viewType)) {
                same = false;
            }
        } else if (oldItem != null || newItem != null) {
            throw new IllegalStateException();
        }
        return same;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        T oldItem = this.oldList.get(oldPosition);
        T newItem = this.newList.get(newPosition);
        if (oldItem != null && newItem != null) {
            ModelItem oldModel = (ModelItem) oldItem;
            ModelItem newModel = (ModelItem) newItem;
            return oldModel.isSameItem(newModel);
        }
        // A null matches only a null; if exactly one side is null, the items are different.
        return oldItem == null && newItem == null;
    }

    @Override
    public Object getChangePayload(int oldPosition, int newPosition) {
        this.oldList.get(oldPosition);
        this.newList.get(newPosition);
        return null;
    }
}
