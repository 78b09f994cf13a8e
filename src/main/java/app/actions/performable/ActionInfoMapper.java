/*
 * Turns the info of one action into an observable of that info combined with the result of loading
 * its icon. Without an icon, it emits at once a constant info carrying a Loaded null signal,
 * reusing a cached one when possible. With an icon, it loads the icon through
 * ImageViewExtensions.toResult using the seven sources given to the constructor. ResultMapper then
 * pairs each loading signal with the original info, and the whole flow is run through
 * FlowKt.async.
 */
package app.actions.performable;

import android.content.Context;

import app.actions.performable.PerformableActionSet.PerformableActionInfo;
import app.actions.performable.PerformableActionSet.PerformableActionInfoWithIconResult;
import app.cache.memory.ImageViewExtensions;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Signal;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.Field2;
import app.image.request.Image2;
import app.menu.icons.ClickHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the info of an action to the same info with the result of loading its icon.
 */
public final class ActionInfoMapper extends Lambda<Observable<? extends PerformableActionInfoWithIconResult>> implements Function1<PerformableActionInfo, Observable<? extends PerformableActionInfoWithIconResult>> {
    /**
     * The seven sources are stored only to be passed unchanged to toResult.
     */
    public final Context context;
    public final Field2 nameSource;
    public final Field2 labelSource;
    public final Field2 iconSource;
    public final Observable actionsSource;
    public final Observable stateSource;
    public final Observable flagSource;

    @Override
    public Observable<? extends PerformableActionInfoWithIconResult> invoke(PerformableActionInfo actionInfo) {
        Image2 actionIcon = actionInfo.actionIcon;
        if (actionIcon == null) {
            PerformableAction action = actionInfo.action;
            CharSequence name = actionInfo.name;
            ClickHandler performer = actionInfo.performer;
            ConstantValueState<Object>[] cache = ConstantValueState.CACHE;
            // The scan takes the first cached Loaded whose value is null and creates a new
            // Loaded(null) only when none matches. For example, with Loaded("x") at index 1 and
            // Loaded(null) at index 2, index 1 is assigned but not kept, and the loop breaks at
            // index 2.
            int length = cache.length;
            int i = 0;
            Loaded nullIcon;
            // Reuses a cached state that is loaded with null, if there is one
            while (true) {
                if (i >= length) {
                    nullIcon = new Loaded<>(null);
                    break;
                }
                Signal<Object> signal = cache[i].value;
                if (signal instanceof Loaded) {
                    nullIcon = (Loaded) signal;
                    if (nullIcon.value == null) {
                        break;
                    }
                }
                i++;
            }
            boolean applyColorFilter = actionInfo.applyColorFilterToActionIcon;
            return FlowKt.attributeOfValue(new PerformableActionInfoWithIconResult(action, name, performer, nullIcon, applyColorFilter));
        }

        // The icon is wrapped as a one-value observable because toResult takes an observable.
        Observable icon = FlowKt.attributeOfValue(actionIcon);
        // NULL_STATE fills a fixed argument of toResult. Each resulting signal, loading or loaded,
        // is mapped into a new info by ResultMapper.
        return FlowKt.async(ImageViewExtensions.toResult(icon, this.context, this.nameSource, this.labelSource, this.iconSource, ConstantValueState.NULL_STATE, this.actionsSource, this.stateSource, this.flagSource).asFlow().map(new ResultMapper(actionInfo)));
    }

    public ActionInfoMapper(Context context, Field2 nameSource, Field2 labelSource, Field2 iconSource, Observable actionsSource, Observable stateSource, Observable flagSource) {
        super(1);
        this.context = context;
        this.nameSource = nameSource;
        this.labelSource = labelSource;
        this.iconSource = iconSource;
        this.actionsSource = actionsSource;
        this.stateSource = stateSource;
        this.flagSource = flagSource;
    }
}
