/*
 * Dialog OK handler that clears the stored selection and then marks as watched the movies captured
 * when the dialog was built.
 */
package app.movie.util;

import android.content.DialogInterface;

import app.resources.SelectionManager;
import app.ui.util.TaskRunner;

import java.util.Set;

public final class ConfirmMarkWatchedListener implements DialogInterface.OnClickListener {
  public final SelectionStore selectionStore;
  public final Set selectedMovies;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    SelectionManager store = this.selectionStore;
    Set movies = this.selectedMovies;
    store.editSelection(ClearSelectionAction.INSTANCE);
    // Hands the set captured at construction to MarkMoviesWatchedTask through
    // TaskRunner.runOnDefault, after the selection has been cleared.
    TaskRunner.runOnDefault(new MarkMoviesWatchedTask(movies));
  }

  public ConfirmMarkWatchedListener(SelectionStore selectionStore, Set selectedMovies) {
    this.selectionStore = selectionStore;
    this.selectedMovies = selectedMovies;
  }
}
