package app.actions.ui;

import android.content.Context;
import android.view.View;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;

/**
 * Represents the data about an action, along with how to create a view associated to that action.
 *
 * @param isEnabled Whether the action is available to the user. When this is false, the action shouldn't be shown.
 * @param priority The priority, which determines the order of the actions.
 * @param createActionView Creates the view representing this action.
 */
public final class ActionItem {

  public final Field2<Boolean> isEnabled;
  public final Field2<Priority> priority;
  public final Function1<Context, View> createActionView;

  /**
   * The priority with which the action should be shown; higher priorities come first.
   */
  public enum Priority {
    /**
     * Declared from lowest to highest. URGENT is also the only level that lets an action other
     * than the first through SortedActionFilter.
     */
    LOW,
    MEDIUM,
    HIGH,
    URGENT
  }

  public ActionItem(
      Field2<Boolean> isEnabled,
      Field2<? extends Priority> priority,
      Function1<? super Context, ? extends View> createActionView
  ) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isEnabled, "isEnabled");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priority, "priority");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createActionView, "createActionView");
    this.isEnabled = isEnabled;
    this.priority = (Field2<Priority>) priority;
    this.createActionView = (Function1<Context, View>) createActionView;
  }
}
