/*
 * Toolbar menu handler that asks for confirmation before marking the selected movies as watched.
 * It reads the current selection and shows an OK/cancel dialog whose message uses the selection
 * size for both plural form and number. It wires OK to ConfirmMarkWatchedListener with that same
 * set.
 */
package app.movie.util;

import android.content.Context;
import android.view.MenuItem;

import app.ui.util.ViewStyles;
import app.ui.widget.AppToolbar;

import fema.moviesfad.R;

import java.util.Set;

public final class MarkWatchedMenuClickListener implements MenuItem.OnMenuItemClickListener {
  public final SelectionStore selectionStore;
  public final AppToolbar toolbar;

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    SelectionStore store = this.selectionStore;
    Context context = this.toolbar.getContext();
    Set selectedMovies = (Set) store.selectedEntities.getValue();
    androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.createDialogBuilder(context, null, 2);
    String message = context.getResources().getQuantityString(R.plurals.moviesfad_mark_x_movies_as_watched,
            selectedMovies.size(), Integer.valueOf(selectedMovies.size()));
    builder.setMessage(message);
    builder.setPositiveButton(android.R.string.ok, new ConfirmMarkWatchedListener(store, selectedMovies));
    builder.setNeutralButton(android.R.string.cancel, null);
    builder.show();
    // Returning true marks the click as handled.
    return true;
  }

  public MarkWatchedMenuClickListener(SelectionStore selectionStore, AppToolbar toolbar) {
    this.selectionStore = selectionStore;
    this.toolbar = toolbar;
  }
}
