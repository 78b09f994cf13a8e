/*
 * Common contract for consumption flows: an observable icon, a title, and a startFlow that yields
 * the action for a user and an entity. It also holds the perks chosen for that flow.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import org.jetbrains.annotations.NotNull;

import app.data.async.Observable;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.image.request.Image2;
import kotlin.collections.EmptyList;

import java.util.List;

public abstract class FlowBase<CE extends ConsumedEntity, E> {
	@NotNull
	public abstract Observable<Image2> getIcon();
	
	@NotNull
	public abstract CharSequence getTitle();
	
	@NotNull
	public abstract Observable<ConsumptionAction<CE>> startFlow(@NotNull User owner, @NotNull E entity);
	
	/**
	 * Starts as an empty list and is writable, so a UI can set the chosen perks before the action
	 * runs.
	 */
	public final WritableField<List<ConsumptionCreatorItem<CE>>> selectedPerks = new ObservableField(EmptyList.INSTANCE);
}
