/*
 * Picks the click handler for a note row from three loaded inputs: a consumed set, a
 * ConsumptionAction and a fallback handler. When the consumed set is empty, a click opens the
 * chooser through NoteListPickerOpener, carrying this object's enabled flag; otherwise the
 * fallback handler is kept.
 */
package app.list.actions2;

import java.util.List;
import java.util.Set;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.menu.icons.ClickHandler;
import app.consumption.creator.ConsumptionAction;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ChooserAction extends Lambda<ClickHandler>
        implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, ClickHandler> {
    public final boolean enabled;

    @Override
    public ClickHandler invoke(WorkContext context, List<? extends Loaded<? extends Object>> list) {
        // Inputs are read by position 0, 1 and 2 and cast without checks, so the caller must
        // combine exactly these three observables in this order.
        Object consumed = ((Loaded) CommonHelpers.checkedGet(context, "$this$rawTransformSync", list, "list", 0)).value;
        Object chooserValue = ((Loaded) list.get(1)).value;
        ClickHandler fallback = (ClickHandler) ((Loaded) list.get(2)).value;
        ConsumptionAction chooser = (ConsumptionAction) chooserValue;
        return ((Set) consumed).isEmpty() ? ClickHandler.Companion.create(new NoteListPickerOpener(chooser, this)) : fallback;
    }

    public ChooserAction(boolean enabled) {
        super(2);
        this.enabled = enabled;
    }
}
