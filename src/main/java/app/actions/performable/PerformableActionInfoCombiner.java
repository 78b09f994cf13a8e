/*
 * Builds one PerformableActionInfo from the four loaded values that ActionStateCombiner gathers
 * for an action. It returns null when the action lacks a name or a performer.
 */
package app.actions.performable;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.menu.icons.ClickHandler;
import app.util.CommonHelpers;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PerformableActionInfoCombiner extends Lambda<PerformableActionSet.PerformableActionInfo> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, PerformableActionSet.PerformableActionInfo> {
  public final PerformableAction action;

  @Override
  public PerformableActionSet.PerformableActionInfo invoke(WorkContext receiver, List<? extends Loaded<? extends Object>> list) {
    // The list is read by index in ActionStateCombiner's array order, and every element must be a
    // Loaded. The first element goes through CommonHelpers.checkAndGet with the receiver; the
    // others go through list.get.
    Object name = ((Loaded) CommonHelpers.checkAndGet(receiver, "$this$rawTransform", list, "list", 0)).value;
    Object performer = ((Loaded) list.get(1)).value;
    Object actionIcon = ((Loaded) list.get(2)).value;
    boolean applyColorFilterToActionIcon = (Boolean) ((Loaded) list.get(3)).value;
    // A null name or performer yields null, which MapNotNullFunction drops. A null actionIcon is
    // kept.
    return name != null && performer != null ? new PerformableActionSet.PerformableActionInfo(this.action, (CharSequence) name, (ClickHandler) performer, (Image2) actionIcon, applyColorFilterToActionIcon) : null;
  }

  public PerformableActionInfoCombiner(PerformableAction action) {
    super(2);
    this.action = action;
  }
}
