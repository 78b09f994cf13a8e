package app.recycler.fields;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Two models are the same item when they share a stable id and position (ModelItem.isSameItem),
 * and show the same content when their items are equal.
 */
public final class ModelSpec<T> extends DiffUtil.ItemCallback<ModelItem<T>> {

	@Override
	public boolean areItemsTheSame(ModelItem<T> oldItem, ModelItem<T> newItem) {
		return oldItem.isSameItem(newItem);
	}

	@Override
	public boolean areContentsTheSame(ModelItem<T> oldItem, ModelItem<T> newItem) {
		return java.util.Objects.equals(oldItem.item, newItem.item);
	}
}
