/*
 * Consumption flow for the today choice. It shows a clock icon and the today title, and for each
 * item it builds a single step whose action is a TodayAction wrapped around the resolved creator
 * info. The getInfo function is passed unchanged to ConsumptionFlow.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.data.async.Observable;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.util.CommonHelpers;
import app.util.ViewUtils;
import data.result.transform.FlowKt;

/**
 * A [ConsumptionFlow] that consumes the entity at the start of today
 */
public final class DayConsumptionCreator<CE extends ConsumedEntity, E> extends ConsumptionFlow<CE, E> {

    @Override
    public Observable<Image2> getIcon() {
        // Each call builds a new drawable source and a new observable around it.
        DrawableSource source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"),
                DrawableIds.ic_choose_time_black_24dp);
        return (CommonHelpers.wrapAsFlow(source, "source", source));
    }

    public DayConsumptionCreator(kotlin.jvm.functions.Function2<? super User, ? super E, ? extends Observable<? extends ConsumptionDialogs.ConsumptionCreator<CE>>> getInfo) {
        super(getInfo);
    }

    @Override
    public CharSequence getTitle() {
        return ViewUtils.getText(StringResources2.everyfad_fast_consumption_creator_today);
    }

    @Override
    public Observable<ConsumptionAction<CE>> buildStep(E item, ConsumptionDialogs.ConsumptionCreator<CE> info) {
        // The item argument is not used; the step depends only on info, and attributeOfValue wraps
        // the built action into the returned observable.
        return FlowKt.attributeOfValue(ConsumptionAction.actionFactory.create(new TodayAction(info)));
    }

}
