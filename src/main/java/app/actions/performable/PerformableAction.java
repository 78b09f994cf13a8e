/*
 * Holds every observable attribute of one action that PerformableActionSet filters on and combines
 * into PerformableActionInfo: flags, count, names, icons and click handlers. Callers either pass
 * the full argument list or pass a bit mask that swaps some arguments for defaults taken from
 * others, such as icon for actionIcon. The mask path resolves its defaults in two chained
 * constructors before reaching the one that checks and stores the fields.
 */
package app.actions.performable;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.image.request.Image2;
import app.menu.icons.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

public class PerformableAction {
  public final boolean isBuiltIn;
  /**
   * Read by ActionFlagSelector id 0. Only actions whose isEnabled is true reach enabledActions and
   * every list derived from it.
   */
  public final Observable<Boolean> isEnabled;
  /**
   * ActionFlagSelector ids 1, 3 and 4 all read this flag, so it decides importantActions,
   * enabledImportantActions and importantPerformedActions.
   */
  public final Observable<Boolean> isImportant;
  /**
   * Read by ActionFlagSelector id 2 to build performedActions from the enabled actions.
   */
  public final Observable<Boolean> isPerformed;
  public final Observable<Long> performedCount;
  public final Observable<CharSequence> name;
  /**
   * Supplies the name in PerformableActionInfo. An action whose loaded actionName is null is left
   * out of actionInfos.
   */
  public final Observable<CharSequence> actionName;
  public final Observable<Image2> icon;
  /**
   * Element 1 of the combination in ActionStateCombiner. As with actionName, a null value keeps
   * the action out of actionInfos.
   */
  public final Observable<ClickHandler> performer;
  /** performer under the name other callers read it by. */
  public final Observable<ClickHandler> actionPerformer;
  // May be null.
  public final Observable<ClickHandler> fallbackPerformer;
  // May be null.
  public final Observable<ClickHandler> alternatePerformer;
  public final Observable<Boolean> colorFilterIcon;
  public final Observable<Image2> standaloneIcon;
  public final Observable<Boolean> colorFilterStandaloneIcon;
  public final Observable<CharSequence> shortName;
  /**
   * Element 2 of that combination. Unlike name and performer, a null icon is passed on into
   * PerformableActionInfo.
   */
  public final Observable<Image2> actionIcon;
  /**
   * Element 3 of that combination. Its value is unboxed to a boolean, so once loaded it must hold
   * a non-null Boolean.
   */
  public final Observable<Boolean> colorFilterActionIcon;

  // Each set bit of mask replaces the matching argument with its default value.
  public PerformableAction(boolean isBuiltIn, Observable isEnabled, Observable isImportant, Observable isPerformed, Observable performedCount, Observable name, Observable actionName, Observable icon, Observable actionPerformer, Observable fallbackPerformer, Observable alternatePerformer, Observable colorFilterIcon, Observable standaloneIcon, Observable colorFilterStandaloneIcon, Observable shortName, Observable actionIcon, Observable colorFilterActionIcon, int mask) {
    // Bit 0x800 makes colorFilterIcon a new attribute holding true. Bits below 0x800 are never
    // tested, so their arguments pass through unchanged.
    this(isBuiltIn, isEnabled, isImportant, isPerformed, performedCount, name, actionName, icon, actionPerformer, fallbackPerformer, alternatePerformer, colorFilterIcon, standaloneIcon, colorFilterStandaloneIcon, shortName, actionIcon, colorFilterActionIcon, mask,
        (mask & 0x800) != 0 ? FlowKt.attributeOfValue(true) : colorFilterIcon);
  }

  // The default for colorFilterIcon is computed once and shared by the other colour filter defaults.
  private PerformableAction(boolean isBuiltIn, Observable isEnabled, Observable isImportant, Observable isPerformed, Observable performedCount, Observable name, Observable actionName, Observable icon, Observable actionPerformer, Observable fallbackPerformer, Observable alternatePerformer, Observable colorFilterIcon, Observable standaloneIcon, Observable colorFilterStandaloneIcon, Observable shortName, Observable actionIcon, Observable colorFilterActionIcon, int mask, Observable resolvedColorFilterIcon) {
    // Worked example for mask 0x8800: colorFilterIcon becomes the true attribute and actionIcon
    // becomes icon, while standaloneIcon, shortName and the other colour filters keep the passed
    // arguments. An argument under a set bit is ignored, so it may be null.
    this(isBuiltIn, isEnabled, isImportant, isPerformed, performedCount, name, actionName, icon, actionPerformer, fallbackPerformer, alternatePerformer, resolvedColorFilterIcon,
        (mask & 0x1000) != 0 ? icon : standaloneIcon,
        (mask & 0x2000) != 0 ? resolvedColorFilterIcon : colorFilterStandaloneIcon,
        (mask & 0x4000) != 0 ? name : shortName,
        (mask & 0x8000) != 0 ? icon : actionIcon,
        (mask & 0x10000) != 0 ? resolvedColorFilterIcon : colorFilterActionIcon);
  }

  public PerformableAction(boolean isBuiltIn, Observable<Boolean> isEnabled, Observable<Boolean> isImportant, Observable<Boolean> isPerformed, Observable<Long> performedCount, Observable<? extends CharSequence> name, Observable<? extends CharSequence> actionName, Observable<? extends Image2> icon, Observable<? extends ClickHandler> actionPerformer, Observable<? extends ClickHandler> fallbackPerformer, Observable<? extends ClickHandler> alternatePerformer, Observable<Boolean> colorFilterIcon, Observable<? extends Image2> standaloneIcon, Observable<Boolean> colorFilterStandaloneIcon, Observable<? extends CharSequence> shortName, Observable<? extends Image2> actionIcon, Observable<Boolean> colorFilterActionIcon) {
    // fallbackPerformer and alternatePerformer are the only observable arguments left unchecked,
    // so they alone may be null.
    Intrinsics.checkParameterIsNotNull(isEnabled, "isEnabled");
    Intrinsics.checkParameterIsNotNull(isImportant, "isImportant");
    Intrinsics.checkParameterIsNotNull(isPerformed, "isPerformed");
    Intrinsics.checkParameterIsNotNull(performedCount, "performedCount");
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(actionName, "actionName");
    Intrinsics.checkParameterIsNotNull(icon, "icon");
    Intrinsics.checkParameterIsNotNull(actionPerformer, "actionPerformer");
    Intrinsics.checkParameterIsNotNull(colorFilterIcon, "colorFilterIcon");
    Intrinsics.checkParameterIsNotNull(standaloneIcon, "standaloneIcon");
    Intrinsics.checkParameterIsNotNull(colorFilterStandaloneIcon, "colorFilterStandaloneIcon");
    Intrinsics.checkParameterIsNotNull(shortName, "shortName");
    Intrinsics.checkParameterIsNotNull(actionIcon, "actionIcon");
    Intrinsics.checkParameterIsNotNull(colorFilterActionIcon, "colorFilterActionIcon");
    this.isBuiltIn = isBuiltIn;
    this.isEnabled = isEnabled;
    this.isImportant = isImportant;
    this.isPerformed = isPerformed;
    this.performedCount = performedCount;
    // These unchecked casts only narrow the wildcard types; the same observable objects are
    // stored.
    this.name = (Observable<CharSequence>) name;
    this.actionName = (Observable<CharSequence>) actionName;
    this.icon = (Observable<Image2>) icon;
    this.performer = (Observable<ClickHandler>) actionPerformer;
    // actionPerformer and performer hold the same object, so reading either field gives the same
    // observable.
    this.actionPerformer = this.performer;
    this.fallbackPerformer = (Observable<ClickHandler>) fallbackPerformer;
    this.alternatePerformer = (Observable<ClickHandler>) alternatePerformer;
    this.colorFilterIcon = colorFilterIcon;
    this.standaloneIcon = (Observable<Image2>) standaloneIcon;
    this.colorFilterStandaloneIcon = colorFilterStandaloneIcon;
    this.shortName = (Observable<CharSequence>) shortName;
    this.actionIcon = (Observable<Image2>) actionIcon;
    this.colorFilterActionIcon = colorFilterActionIcon;
  }
}
