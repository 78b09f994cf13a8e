/*
 * Copies the current value of the adapter's visible actions flow into currentActions and only then
 * calls notifyDataSetChanged, so the refresh already sees the new list.
 */
package app.actions.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Updates the current actions from the visible ones and refreshes afterwards.
 */
public final class SyncTitleAction extends Lambda<Unit> implements Function0<Unit> {
  public final ActionAdapter owner;

  public SyncTitleAction(ActionAdapter owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public Unit invoke() {
    ActionAdapter adapter = this.owner;
    adapter.currentActions = adapter.visibleActionsFlow.getValue();
    this.owner.notifyDataSetChanged();
    return Unit.INSTANCE;
  }
}
