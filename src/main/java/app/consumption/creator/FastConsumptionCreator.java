/*
 * Consumption flow for the just started choice. It shows a play icon and its title, and for each
 * item it builds one step whose action is a JustStartedAction holding the resolved creator info.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.base2.BaseApplication;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.data.async.Observable;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.util.CommonHelpers;
import data.result.transform.FlowKt;

public final class FastConsumptionCreator<CE extends ConsumedEntity, E> extends ConsumptionFlow<CE, E> {


 @Override
 public Observable<Image2> getIcon() {
    // Each call builds a new drawable source and wraps it as an observable image.
    DrawableSource source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"),
            DrawableIds.ic_play_arrow_black_24dp);
    return (CommonHelpers.wrapAsFlow(source, "source", source));
  }

  public FastConsumptionCreator(kotlin.jvm.functions.Function2<? super User, ? super E, ? extends Observable<? extends ConsumptionDialogs.ConsumptionCreator<CE>>> getInfo) {
    super(getInfo);
  }

  @Override
  public CharSequence getTitle() {
    // The title is resolved as a plain String through the application instance on every call.
    String title = BaseApplication.getInstance().getString(StringResources2.everyfad_fast_consumption_creator_just_started);
    return title;
  }

  @Override
  public Observable<ConsumptionAction<CE>> buildStep(E item, ConsumptionDialogs.ConsumptionCreator<CE> info) {
    // The item argument is not used; the action depends only on info and is wrapped into the
    // returned observable by attributeOfValue.
    return FlowKt.attributeOfValue(ConsumptionAction.actionFactory.create(new JustStartedAction(info)));
  }
}
