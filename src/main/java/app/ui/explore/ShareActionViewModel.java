/*
 * Builds a share action from constant attributes: three boolean flags (true, true, false), a 0L
 * value, the localized share string twice, and the white share icon. Clicks go to the supplied
 * actionPerformer. The remaining slots get ConstantValueState.NULL or null, and the trailing
 * integer is passed to PerformableAction as it is.
 */
package app.ui.explore;

import app.actions.performable.PerformableAction;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import app.image.source.DrawableSource;
import app.menu.icons.ClickHandler;
import app.util.CommonHelpers;

import app.util.ViewUtils;

public final class ShareActionViewModel extends PerformableAction {
    public ShareActionViewModel(Observable<? extends ClickHandler> actionPerformer) {
        super(false, FlowKt.attributeOfValue(true), FlowKt.attributeOfValue(true), FlowKt.attributeOfValue(false), FlowKt.attributeOfValue(0L), FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.utils_common_share)), FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.utils_common_share)), FlowKt.attributeOfValue(new DrawableSource(CommonHelpers.checkedResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_share_white_24dp).toImage()), actionPerformer, ConstantValueState.NULL, ConstantValueState.NULL, null, null, null, null, null, null, 129024);
    }
}
