/*
 * Copies the action, name, performer and color-filter flag from the held info into a new
 * info-with-icon-result, adding each icon signal it receives. ActionInfoMapper maps its
 * icon-loading flow through one instance per action.
 */
package app.actions.performable;

import app.actions.performable.PerformableActionSet.PerformableActionInfo;
import app.actions.performable.PerformableActionSet.PerformableActionInfoWithIconResult;
import app.data.async.Signal;
import app.image.request.ImageResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Combines the info of an action with the result of loading its icon.
 */
public final class ResultMapper extends Lambda<PerformableActionInfoWithIconResult> implements Function1<Signal<? extends ImageResult>, PerformableActionInfoWithIconResult> {
    public final PerformableActionInfo info;

    @Override
    public PerformableActionInfoWithIconResult invoke(Signal<? extends ImageResult> result) {
        PerformableActionInfo info = this.info;
        // The unchecked cast narrows the wildcard signal for the constructor. Every incoming
        // signal, whether loading or loaded, produces a new object.
        return new PerformableActionInfoWithIconResult(info.action, info.name, info.performer, (Signal<ImageResult>) result, info.applyColorFilterToActionIcon);
    }

    public ResultMapper(PerformableActionInfo info) {
        super(1);
        this.info = info;
    }
}
