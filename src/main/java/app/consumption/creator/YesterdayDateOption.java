/*
 * Describes the "yesterday at" option of the consumption creator. It supplies a title from the
 * application string resources and a choose-time icon. Its build step yields a ConsumptionAction
 * that wraps a YesterdayDateActionLambda bound to the given creator info, so the picker opens
 * preset to yesterday noon.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.base2.BaseApplication;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.util.CommonHelpers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class YesterdayDateOption<CE extends ConsumedEntity, E> extends ConsumptionFlow<CE, E> {

	public YesterdayDateOption(Function2<? super User, ? super E, ? extends Observable<? extends ConsumptionDialogs.ConsumptionCreator<CE>>> getInfo) {
		super(getInfo);
	}

	@Override
	public CharSequence getTitle() {
		String string = BaseApplication.get().getString(StringResources2.everyfad_fast_consumption_creator_yesterday_at___);
		// Kotlin's check throws if getString returned null; the quoted text only appears in that
		// error message.
		Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.get().ge\u2026_creator_yesterday_at___)");
		return string;
	}

	@Override
	public Observable<Image2> getIcon() {
		DrawableSource source = new DrawableSource(CommonHelpers.requireResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_choose_time_black_24dp);
		// The icon is a constant drawable wrapped as a single-value observable under the key
		// "source".
		return CommonHelpers.wrapAsFlow(source, "source", source);
	}

	@Override
	public Observable<ConsumptionAction<CE>> buildStep(E item, ConsumptionDialogs.ConsumptionCreator<CE> info) {
		// The item argument is ignored. Each call builds a new lambda capturing info, emitted
		// through attributeOfValue as a one-value observable.
		return FlowKt.attributeOfValue(ConsumptionAction.actionFactory.create(new YesterdayDateActionLambda(info)));
	}
}
