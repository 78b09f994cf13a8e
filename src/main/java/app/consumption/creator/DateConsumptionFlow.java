/*
 * Consumption flow whose single step asks for the watch date. Its title is the localized
 * choose-date string and its icon is a calendar drawable wrapped as an observable. buildStep
 * returns an already-available action that opens ConsumptionDialogs' date picker, passing through
 * the creator, its user, the perks and the completion callback.
 */
package app.consumption.creator;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import org.jetbrains.annotations.NotNull;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.data.async.Observable;
import app.dataflow.field.MutableState;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.util.CommonHelpers;
import data.result.transform.FlowKt;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import java.util.Collection;

public final class DateConsumptionFlow<CE extends ConsumedEntity, E> extends ConsumptionFlow<CE, E> {
	/**
	 * Resolved once, when the flow is constructed, so later changes to the language do not change
	 * this title.
	 */
	public final CharSequence dateLabel = ViewUtils.getString(StringResources2.everyfad_fast_consumption_creator_choose_date);
	public final Observable<Image2> icon;
	
	@NotNull
	@Override
	public Observable<Image2> getIcon() {
		return icon;
	}
	
	@NotNull
	@Override
	public CharSequence getTitle() {
		return dateLabel;
	}
	
	public DateConsumptionFlow(@NotNull Function2<? super User, ? super E, ? extends Observable<? extends ConsumptionDialogs.ConsumptionCreator<CE>>> getInfo) {
		super(getInfo);
		// The drawable is loaded through the application's resources, not an activity's, so the
		// flow can be built without a context.
		DrawableSource source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_today_black_24dp);
		icon = CommonHelpers.wrapAsFlow(source, "source", source);
	}
	
	@NotNull
	@Override
	public Observable<ConsumptionAction<CE>> buildStep(@NotNull E item, @NotNull ConsumptionDialogs.ConsumptionCreator<CE> info) {
		// The action is wrapped as an observable value that is available at once. Nothing further
		// is awaited here, because `info` has already loaded.
		return FlowKt.attributeOfValue(ConsumptionAction.actionFactory.create(new Function5<Context, View, Collection<? extends ConsumptionCreatorItem<? super CE>>, Boolean, Function1<? super FlowResult, Unit>, Unit>() {
			@Override
			public Unit invoke(Context ctx, View view, Collection<? extends ConsumptionCreatorItem<? super CE>> perks, Boolean inherited, Function1<? super FlowResult, Unit> off) {
				// Fresh, empty date and precision fields are made on each invocation, so every
				// picker opens blank and on the year selector. The boolean argument is not passed
				// to the picker.
				ConsumptionDialogs.instance.showDatePicker(ctx,
						info.user,
						new MutableState<>(null),
						new MutableState<>(null),
						perks,
						info, off);
				return Unit.INSTANCE;
			}
		}));
	}
}
