/*
 * Keeps the creator screen's sort order in step with a spinner: a selection stores the adapter's
 * item at that position, and clearing the selection restores the natural sorter.
 */
package app.explore.creator;

import android.view.View;
import android.widget.AdapterView;

import com.syvorix.android.everyfad.screen.customExploreCreator.CustomExploreCreatorStackItem;

import app.dataflow.MutableField;
import app.ui.list.ItemListAdapter;

public final class SpinnerSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {

	public final CustomExploreCreatorStackItem item;
	public final ItemListAdapter selectionHandler;
	public SpinnerSelectionListener(CustomExploreCreatorStackItem customExploreCreatorStackItem, ItemListAdapter selectionHandler) {
		this.item = customExploreCreatorStackItem;
		this.selectionHandler = selectionHandler;
	}

	/**
	 * The position indexes currentItems directly, so the spinner and adapter lists must stay
	 * aligned; a position past the end throws.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		((MutableField) item.sortState.sortOrder).setValue(selectionHandler.currentItems.get(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		item.sortState.sortOrder.setValue(item.sortState.naturalSorter);
	}
}
