/*
 * Derives, from one observable map of actions to their count observables, several observable
 * action lists filtered by each action's flags, plus the displayable infos of the enabled
 * important actions. The constructor wires the pipeline. The map's entries feed actions, and
 * filterBy narrows actions, and then its own results, by ActionFlagSelector flags. actionInfos
 * combines each remaining action through ActionStateCombiner and drops incomplete ones. Every list
 * is fixed at construction, and refreshAll only reads them.
 */
package app.actions.performable;

import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.image.request.Image2;
import app.image.request.ImageResult;
import app.menu.icons.ClickHandler;
import app.util.CommonHelpers;
import app.view.binding.FlowOpsKt;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class PerformableActionSet {
  /**
   * Keys of the source map in its entry order. It is the only list typed as Retryable.
   */
  public final Retryable<List<PerformableAction>> actions;
  /**
   * Every action whose isImportant is true, whether enabled or not.
   */
  public final Observable<List<PerformableAction>> importantActions;
  public final Observable<List<PerformableAction>> enabledActions;
  /**
   * The enabled actions that are also important. This list is the input to actionInfos.
   */
  public final Observable<List<PerformableAction>> enabledImportantActions;
  /**
   * Enabled actions whose isPerformed is true, so a disabled action never appears here even when
   * performed.
   */
  public final Observable<List<PerformableAction>> performedActions;
  /**
   * Performed enabled actions that are also important, so all three flags must be true.
   */
  public final Observable<List<PerformableAction>> importantPerformedActions;

  /**
   * The source map as passed in, cast only to drop wildcards. refreshAll walks it to reach every
   * action's observables.
   */
  public final Observable<Map<PerformableAction, Observable<Long>>> actionCounts;

  /**
   * Infos for enabledImportantActions, leaving out any action whose name or performer is null, so
   * its size is at most that list's size.
   */
  public final Observable<List<PerformableActionInfo>> actionInfos;

  // Reads every observable once so that each of them gets evaluated.
  public final void refreshAll() {
    Signal<Map<PerformableAction, Observable<Long>>> value = this.actionCounts.getValue();
    // When the current signal is not a Loaded, no per-action observable is touched; only the
    // derived lists below are read.
    if (value instanceof Loaded) {
      Map<PerformableAction, Observable<Long>> counts = (Map<PerformableAction, Observable<Long>>) ((Loaded) value).value;
      for (Map.Entry<PerformableAction, Observable<Long>> entry : counts.entrySet()) {
        PerformableAction performableAction = entry.getKey();
        Observable<Long> count = entry.getValue();
        performableAction.isEnabled.getValue();
        performableAction.isImportant.getValue();
        performableAction.isPerformed.getValue();
        performableAction.performedCount.getValue();
        performableAction.name.getValue();
        performableAction.actionName.getValue();
        performableAction.icon.getValue();
        performableAction.performer.getValue();
        Observable<ClickHandler> fallbackPerformer = performableAction.fallbackPerformer;
        // The two optional performers are skipped when null, matching the PerformableAction
        // constructor, which leaves them unchecked.
        if (fallbackPerformer != null) {
          fallbackPerformer.getValue();
        }

        Observable<ClickHandler> alternatePerformer = performableAction.alternatePerformer;
        if (alternatePerformer != null) {
          alternatePerformer.getValue();
        }

        performableAction.colorFilterIcon.getValue();
        performableAction.standaloneIcon.getValue();
        performableAction.colorFilterStandaloneIcon.getValue();
        performableAction.shortName.getValue();
        performableAction.actionIcon.getValue();
        performableAction.colorFilterActionIcon.getValue();
        count.getValue();
      }
    }

    this.actions.getValue();
    this.importantActions.getValue();
    this.enabledActions.getValue();
    this.enabledImportantActions.getValue();
    this.performedActions.getValue();
    this.importantPerformedActions.getValue();
    this.actionInfos.getValue();
  }

  public PerformableActionSet(Observable<? extends Map<PerformableAction, ? extends Observable<Long>>> actions) {
    Intrinsics.checkParameterIsNotNull(actions, "actions");
    this.actionCounts = (Observable<Map<PerformableAction, Observable<Long>>>) (Observable) actions;
    // mapTo with EntrySetFunction turns the map into its entries. observeEach receives
    // EntryValueFunction to reach each entry's count observable. KeyListFunction then keeps the
    // actions, so actions has one element per map key.
    this.actions = (Retryable) FlowOpsKt.observeEach(actions.mapTo(EntrySetFunction.entrySetFunction), EntryValueFunction.entryValueFunction).mapTo(KeyListFunction.keyListFunction);
    // Fields are assigned in dependency order: each filterBy below reads a field set on an earlier
    // line, so moving a line up would pass null as its source.
    this.importantActions = this.filterBy(this.actions, (Function1) ActionFlagSelector.importantFallbackSelector);
    this.enabledActions = this.filterBy(this.actions, (Function1) ActionFlagSelector.enabledSelector);
    // Chaining narrows the lists step by step. Take action A enabled and important, B enabled
    // only, and C important only: enabledActions is [A, B], enabledImportantActions is [A] and
    // importantActions is [A, C].
    this.enabledImportantActions = this.filterBy(this.enabledActions, (Function1) ActionFlagSelector.importantSelector);
    this.performedActions = this.filterBy(this.enabledActions, (Function1) ActionFlagSelector.performedSelector);
    this.importantPerformedActions = this.filterBy(this.performedActions, (Function1) ActionFlagSelector.importantPerformedSelector);
    // transformComputed gets ActionStateCombiner for each action's info and MapNotNullFunction to
    // collect the non-null infos.
    this.actionInfos = (Observable) FlowOpsKt.transformComputed(this.enabledImportantActions, ActionStateCombiner.combiner, MapNotNullFunction.mapNotNullFunction);
  }

  public final <T> Observable<List<T>> filterBy(Observable<? extends Collection<? extends T>> source, Function1<? super T, ? extends Observable<Boolean>> selector) {
    // The raw casts let the generic source and the Object-typed FilterFunction fit
    // transformComputed. selector gives each element's Boolean observable, and FilterFunction
    // keeps the elements its predicate accepts.
    return (Observable) FlowOpsKt.transformComputed((Observable) source, selector, (kotlin.jvm.functions.Function3) FilterFunction.filterFunction);
  }

  /**
   * Snapshot of one displayable action, built by PerformableActionInfoCombiner: the action plus
   * the loaded values of its actionName, performer, actionIcon and colorFilterActionIcon.
   */
  public static final class PerformableActionInfo {
    public final PerformableAction action;
    public final CharSequence name;
    public final ClickHandler performer;
    /**
     * May be null, unlike action, name and performer, which the constructor checks.
     */
    public final Image2 actionIcon;
    public final boolean applyColorFilterToActionIcon;

    public PerformableActionInfo(PerformableAction action, CharSequence name, ClickHandler performer, Image2 actionIcon, boolean applyColorFilterToActionIcon) {
      Intrinsics.checkParameterIsNotNull(action, "action");
      Intrinsics.checkParameterIsNotNull(name, "name");
      Intrinsics.checkParameterIsNotNull(performer, "performer");
      this.action = action;
      this.name = name;
      this.performer = performer;
      this.actionIcon = actionIcon;
      this.applyColorFilterToActionIcon = applyColorFilterToActionIcon;
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (o instanceof PerformableActionSet.PerformableActionInfo) {
          PerformableActionSet.PerformableActionInfo other = (PerformableActionSet.PerformableActionInfo) o;
          // Two infos are equal only when all five fields match, with areEqual treating two nulls
          // as equal. hashCode uses the same fields, so equal infos hash alike.
          if (Intrinsics.areEqual(this.action, other.action) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.performer, other.performer) && Intrinsics.areEqual(this.actionIcon, other.actionIcon) && this.applyColorFilterToActionIcon == other.applyColorFilterToActionIcon) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      int result = this.action != null ? this.action.hashCode() : 0;
      // Each field hash is folded in as result * 31 + next, with 0 for null and 1 or 0 for the
      // flag. Field hashes 1, 2, 3, 4 with the flag true give 33, then 1026, then 31810, then
      // 986111. int arithmetic wraps on overflow.
      return (((result * 31 + (this.name != null ? this.name.hashCode() : 0)) * 31 + (this.performer != null ? this.performer.hashCode() : 0)) * 31 + (this.actionIcon != null ? this.actionIcon.hashCode() : 0)) * 31 + (this.applyColorFilterToActionIcon ? 1 : 0);
    }

    @Override
    public String toString() {
      StringBuilder sb = CommonHelpers.newBuilderWith("PerformableActionInfo(action=");
      sb.append(this.action);
      sb.append(", name=");
      sb.append(this.name);
      sb.append(", performer=");
      sb.append(this.performer);
      sb.append(", actionIcon=");
      sb.append(this.actionIcon);
      sb.append(", applyColorFilterToActionIcon=");
      sb.append(this.applyColorFilterToActionIcon);
      sb.append(")");
      return sb.toString();
    }
  }

  /**
   * Same shape as PerformableActionInfo, but actionIcon is a Signal of an image load result
   * instead of a possibly null image, and the constructor checks it for null.
   */
  public static final class PerformableActionInfoWithIconResult {
    public final PerformableAction action;
    public final CharSequence name;
    public final ClickHandler performer;
    public final Signal<ImageResult> actionIcon;
    public final boolean applyColorFilterToActionIcon;

    public PerformableActionInfoWithIconResult(PerformableAction action, CharSequence name, ClickHandler performer, Signal<ImageResult> actionIcon, boolean applyColorFilterToActionIcon) {
      Intrinsics.checkParameterIsNotNull(action, "action");
      Intrinsics.checkParameterIsNotNull(name, "name");
      Intrinsics.checkParameterIsNotNull(performer, "performer");
      Intrinsics.checkParameterIsNotNull(actionIcon, "actionIcon");
      this.action = action;
      this.name = name;
      this.performer = performer;
      this.actionIcon = actionIcon;
      this.applyColorFilterToActionIcon = applyColorFilterToActionIcon;
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (o instanceof PerformableActionSet.PerformableActionInfoWithIconResult) {
          PerformableActionSet.PerformableActionInfoWithIconResult other = (PerformableActionSet.PerformableActionInfoWithIconResult) o;
          // Uses the same five-field rule as PerformableActionInfo, comparing the icon signals
          // with areEqual.
          if (Intrinsics.areEqual(this.action, other.action) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.performer, other.performer) && Intrinsics.areEqual(this.actionIcon, other.actionIcon) && this.applyColorFilterToActionIcon == other.applyColorFilterToActionIcon) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      int result = this.action != null ? this.action.hashCode() : 0;
      return (((result * 31 + (this.name != null ? this.name.hashCode() : 0)) * 31 + (this.performer != null ? this.performer.hashCode() : 0)) * 31 + (this.actionIcon != null ? this.actionIcon.hashCode() : 0)) * 31 + (this.applyColorFilterToActionIcon ? 1 : 0);
    }

    @Override
    public String toString() {
      StringBuilder sb = CommonHelpers.newBuilderWith("PerformableActionInfoWithIconResult(action=");
      sb.append(this.action);
      sb.append(", name=");
      sb.append(this.name);
      sb.append(", performer=");
      sb.append(this.performer);
      sb.append(", actionIcon=");
      sb.append(this.actionIcon);
      sb.append(", applyColorFilterToActionIcon=");
      sb.append(this.applyColorFilterToActionIcon);
      sb.append(")");
      return sb.toString();
    }
  }
}
