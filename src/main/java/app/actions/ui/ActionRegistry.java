/*
 * Holds the shared default action, built once in the static initializer. It is enabled by
 * TransferCard.showOptions and has a fixed URGENT priority, so SortedActionFilter keeps it
 * whenever it is enabled. Its view comes from ActionViewFactory.
 */
package app.actions.ui;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import app.ui.transfer.TransferCard;

public final class ActionRegistry {

  public static final ActionRegistry INSTANCE = null;

  public static ActionItem defaultAction;

  static {
    TransferCard instance = TransferCard.NONE;
    Field2<Boolean> isEnabled = TransferCard.showOptions;
    Field2 priority = ParcelUtil.findOrCreateField(ActionItem.Priority.URGENT);
    ActionViewFactory factory = ActionViewFactory.INSTANCE;
    defaultAction = new ActionItem(isEnabled, priority, factory);
  }
}
