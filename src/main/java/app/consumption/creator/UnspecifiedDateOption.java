/*
 * Describes the consumption-creator option for an unspecified date. It supplies a localized title
 * and a fixed help icon. Its build step wraps an UnspecifiedDateActionLambda, bound to the creator
 * info, in a ConsumptionAction. The getInfo function goes unchanged to ConsumptionFlow.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.util.CommonHelpers;

import kotlin.jvm.functions.Function2;
import app.util.ViewUtils;

public final class UnspecifiedDateOption<CE extends ConsumedEntity, E> extends ConsumptionFlow<CE, E> {

	public UnspecifiedDateOption(Function2<? super User, ? super E, ? extends Observable<? extends ConsumptionDialogs.ConsumptionCreator<CE>>> getInfo) {
		super(getInfo);
	}

	@Override
	public CharSequence getTitle() {
		return ViewUtils.getString(StringResources2.everyfad_fast_consumption_creator_date_unspecified);
	}

	@Override
	public Observable<Image2> getIcon() {
		// The resources come from the application object, and the drawable is wrapped as a
		// single-value observable under the key "source".
		DrawableSource source = new DrawableSource(CommonHelpers.requireResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_help_black_24dp);
		return CommonHelpers.wrapAsFlow(source, "source", source);
	}

	@Override
	public Observable<ConsumptionAction<CE>> buildStep(E item, ConsumptionDialogs.ConsumptionCreator<CE> info) {
		// The item plays no part in the step. Each call makes a new action lambda that captures
		// info, and attributeOfValue emits that action as a constant observable.
		return FlowKt.attributeOfValue(ConsumptionAction.actionFactory.create(new UnspecifiedDateActionLambda(info)));
	}
}
