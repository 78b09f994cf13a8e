/*
 * A toolbar holder that puts an action-mode toolbar into its wrapped ToolbarContainer while the
 * SelectionManager reports a selection. It listens to the manager's isAnySelected field and
 * rebuilds through updateToolbar: directly on the main thread, or through a normal-priority frame
 * task otherwise. The constructor and setWrappedView also trigger a rebuild. The action toolbar
 * shows the selected count, a close button, and a mark-all-as-watched action. With no wrapped view
 * nothing happens; with no selection the action toolbar is removed.
 */
package app.ui.gallery;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import app.dataflow.Field2;
import data.result.transform.FlowKt;
import f.a.c.observer.ChangeListener;
import app.dataflow.operators.ParcelUtil;
import app.dataflow.operators.SetSizeMapper;
import app.listeners.ListenerCollection;
import app.movie.util.MarkWatchedMenuClickListener;
import app.movie.util.SelectedCountFormatter;
import app.movie.util.SelectionStore;
import app.resources.ClearSelectionAction;
import app.resources.SelectionManager;
import app.ui.util.ColorUtils;
import app.ui.widget.AppToolbar;
import app.ui.widget.ToolbarContainer;
import app.ui.widget.ToolbarStatusHolder;
import app.view.main.MainThread;
import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;

import fema.moviesfad.R;

public final class SelectionToolbar extends ToolbarStatusHolder {
  public final SelectionManager selectorHandler;
  public final ChangeListener<Boolean> selectionListener;

  @Override
  public Field2<Boolean> defaultVisibility() {
    SelectionManager handler = this.selectorHandler;
    Field2 visibility;
    if (handler != null) {
      visibility = handler.isAnySelected;
      if (visibility != null) {
        return visibility;
      }
    }

    visibility = ParcelUtil.findOrCreateField(Boolean.FALSE);
    return visibility;
  }

  public SelectionToolbar(Context context, SelectionManager selectorHandler) {
    super(context);
    this.selectorHandler = selectorHandler;
    this.selectionListener = new ChangeListener<Boolean>() {
      @Override
      public void onChanged(Field2 source, Boolean value) {
        Context viewContext = SelectionToolbar.this.getContext();
        // updateToolbar builds and attaches views, so a change reported off the main thread is
        // deferred to a frame task instead of running inline.
        if (MainThread.isMainThread()) {
          refreshToolbar(SelectionToolbar.this);
        } else {
          FrameScheduler.instance.schedule(viewContext, new TimedTask() {
            @Override
            public FrameScheduler.Priority getPriority() {
              return FrameScheduler.Priority.PRIORITY_NORMAL;
            }

            @Override
            public void run(TimeController timeController) {
              refreshToolbar(SelectionToolbar.this);
            }
          });
        }
      }
    };
    SelectionManager handler = this.selectorHandler;
    Field2<Boolean> anySelected;
    if (handler != null) {
      anySelected = handler.isAnySelected;
      if (anySelected != null) {
        ListenerCollection listeners = anySelected.getListeners();
        if (listeners != null) {
          // If the manager, its field or the listener collection is null, registration is skipped
          // without error; the toolbar then changes only through setWrappedView.
          listeners.addListener(this.selectionListener);
        }
      }
    }

    // This syncs with the current selection at construction. If no wrapped view is set yet,
    // updateToolbar does nothing, and setWrappedView runs it again later.
    this.updateToolbar();
  }

  public final void updateToolbar() {
    ToolbarContainer wrappedView = this.getWrappedView();
    if (wrappedView != null) {
      SelectionManager handler = this.selectorHandler;
      if (handler != null) {
        Field2<Boolean> anySelected = handler.isAnySelected;
        if (anySelected != null && ((Boolean) anySelected.getValue())) {
          Context context = this.getContext();
          // A new toolbar is built on every call that finds a selection, replacing the previous
          // action toolbar rather than updating it.
          AppToolbar toolbar = new AppToolbar(context, context);
          toolbar.setClickable(true);
          context = this.getContext();
          toolbar.setBackgroundColor(ColorUtils.getPrimaryDarkColor(context));
          // The manager must be a SelectionStore here; any other SelectionManager type fails this
          // cast.
          Field2 selectedEntities = ((SelectionStore) this.selectorHandler).selectedEntities;
          // The title is bound to the size of selectedEntities, formatted by
          // SelectedCountFormatter, so the count follows additions and removals without rebuilding
          // the toolbar.
          toolbar.titleText.bindTo(ParcelUtil.transformStringField(FlowKt.async(selectedEntities.map(SetSizeMapper.INSTANCE)).mapSafe(SelectedCountFormatter.INSTANCE).toFlow()));
          toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
          toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              SelectionManager multiSelectorHandler;
              // With more than one selected entity, a deselect confirmation dialog opens; with one
              // or none, the selection is cleared at once through ClearSelectionAction.
              if (SelectionToolbar.this.getMultiSelectorHandler().selectedEntities.getValue().size() > 1) {
                multiSelectorHandler = SelectionToolbar.this.getMultiSelectorHandler();
                Context viewContext = SelectionToolbar.this.getContext();
                multiSelectorHandler.showDeselectDialog(viewContext, null);
              } else {
                multiSelectorHandler = SelectionToolbar.this.getMultiSelectorHandler();
                multiSelectorHandler.editSelection(ClearSelectionAction.INSTANCE);
              }

            }
          });
          SelectionStore store = (SelectionStore) this.selectorHandler;
          MenuItem item = toolbar.getMenu().add(R.string.everyfad_mark_all_as_watched);
          item.setIcon(R.drawable.ic_done_white_24dp);
          // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the action appears in the bar when
          // there is space.
          item.setShowAsAction(1);
          item.setOnMenuItemClickListener(new MarkWatchedMenuClickListener(store, toolbar));
          wrappedView.setActionModeToolbar(toolbar);
          return;
        }
      }

      // This is reached when there is no manager, a null field, or nothing selected, and it
      // removes any action toolbar.
      wrappedView.setActionModeToolbar(null);
    }

  }

  /**
   * A static entry point used by both the inline path and the deferred frame-task path of the
   * selection listener.
   */
  public static final void refreshToolbar(SelectionToolbar receiver) {
    receiver.updateToolbar();
  }

  public final SelectionManager getMultiSelectorHandler() {
    return this.selectorHandler;
  }

  @Override
  public void setWrappedView(ToolbarContainer wrappedView) {
    super.setWrappedView(wrappedView);
    this.updateToolbar();
  }
}
