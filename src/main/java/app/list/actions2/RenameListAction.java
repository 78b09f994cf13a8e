/*
 * Builds the rename menu action for one list from constant flows only. DeleteListAction and
 * VisibilityAction derive their second argument from the list, but here it is a constant true, so
 * nothing in this action changes with the list's state. Both click slots open the rename dialog.
 */
package app.list.actions2;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.base2.BaseApplication;
import app.menu.icons.ClickHandler;
import app.actions.performable.PerformableAction;
import app.image.source.DrawableSource;
import app.image.request.SourceImage;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

public final class RenameListAction extends PerformableAction {
    public RenameListAction(User user, ListUser_Aggregation listAggr) {
        super(
                true,
                FlowKt.of(Boolean.TRUE),
                FlowKt.of(Boolean.TRUE), FlowKt.of(Boolean.FALSE), FlowKt.of(0L), ConstantValueState.NULL_STATE,
                FlowKt.of(BaseApplication.get().getString(StringResources2.everyfad_rename_list_action)),
                icon(),
                FlowKt.of(ClickHandler.Companion.from(new RenameClickHandler(0, user, listAggr))),
                ConstantValueState.NULL_STATE, FlowKt.of(ClickHandler.Companion.from(new RenameClickHandler(1, user, listAggr))),
                null, null, null, null, null, null, 129024
        );
    }

    private static Observable icon() {
        return ConstantValueState.of(new SourceImage(new DrawableSource(
                BaseApplication.get().getResources(), DrawableIds.ic_edit_black_alt_24dp)));
    }
}
