package app.filter.ui;

import android.content.Context;
import app.dataflow.operators.ParcelUtil;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.entity.Entity;
import app.explore.creator.IconItem;
import app.filter.display.FilterViews;
import app.filter.display.SearchFilters;
import app.filter.Filter2;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.HashSet;
import java.util.Set;

/**
 * A filter whose value is a set of selected entities, each of which is turned into a filter by filterCreator
 */
public abstract class EntityFilter<E extends Entity> extends app.filter.ui.Filter2<Set<? extends E>> {

	//A function for getting the filter from a filtered entity
	public final Function1<E, Filter2> filterCreator;

	//If more than one entity can be selected at the same time
	public final boolean multiSelect;

	//Whether the selected entities are combined with AND (true) or OR (false)
	public final MutableField<Boolean> selectedState;
	//The same field under the name the movie finder reads it by
	public final MutableField<Boolean> selected;

	//The filter built from the current selection
	public final Field2<Filter2> filterFlow;

	//The initial state of selectedState. If null, default to false
	public final Boolean defaultValue;
	//The initial value of selectedState, derived from defaultValue
	public final boolean initialState;

	//The field which contains the set of entities currently selected
	public final MutableField<Set<E>> selectedEntities;

	/**
	 * Bit 0x200 replaces value with a new empty MutableState, and bit 0x400 forces defaultValue to
	 * null. Other bits are ignored.
	 */
	public EntityFilter(
			Observable forUser,
			SearchFilters filterContext,
			boolean isVisibleInMb,
			Drawable icon,
			String name,
			Function1 filterCreator,
			Function1 isSelective,
			Field2 isVisible,
			boolean multiSelect,
			MutableField value,
			Boolean defaultValue,
			int mask) {
		//The bits of mask tell which of value and defaultValue take their default
		this(forUser, filterContext, isVisibleInMb, icon, name, filterCreator, isSelective, isVisible, multiSelect,
				(mask & 0x200) != 0 ? new MutableState<Set<E>>(null) : value,
				(mask & 0x400) != 0 ? null : defaultValue);
	}

	/**
	 * A filter whose value starts empty, with the AND/OR choice starting at defaultValue (false
	 * when null).
	 */
	public EntityFilter(
			Observable forUser,
			SearchFilters filterContext,
			boolean isVisibleInMb,
			Drawable icon,
			String name,
			Function1 filterCreator,
			Function1 isSelective,
			Field2 isVisible,
			boolean multiSelect,
			Boolean defaultValue) {
		this(forUser, filterContext, isVisibleInMb, icon, name, filterCreator, isSelective, isVisible, multiSelect, null, defaultValue, 0x200);
	}

	/**
	 * A filter whose value starts empty and whose AND/OR choice starts at false.
	 */
	public EntityFilter(
			Observable forUser,
			SearchFilters filterContext,
			boolean isVisibleInMb,
			Drawable icon,
			String name,
			Function1 filterCreator,
			Function1 isSelective,
			Field2 isVisible,
			boolean multiSelect) {
		this(forUser, filterContext, isVisibleInMb, icon, name, filterCreator, isSelective, isVisible, multiSelect, null, null, 0x600);
	}

	private EntityFilter(
			Observable forUser,
			SearchFilters filterContext,
			boolean isVisibleInMb,
			Drawable icon,
			String name,
			Function1<E, Filter2> filterCreator,
			Function1 isSelective,
			Field2 isVisible,
			boolean multiSelect,
			MutableField<Set<E>> selectedEntities,
			Boolean defaultValue) {
		// isSelective is applied to the selected set itself, so it sees null when nothing is
		// selected.
		super(forUser, filterContext, isVisibleInMb, icon, name, selectedEntities, selectedEntities.map(isSelective), isVisible);

		this.filterCreator = filterCreator;
		this.multiSelect = multiSelect;
		this.selectedEntities = selectedEntities;
		// defaultValue is only allowed with multiSelect, because SelectionToFilter ignores the
		// AND/OR flag for single selection. Otherwise construction fails with
		// IllegalStateException.
		if (defaultValue != null && !multiSelect) {
			throw new IllegalStateException("Check failed.".toString());
		}
		//Use defaultValue, or false if it is null
		this.initialState = (defaultValue != null) ? defaultValue : false;
		this.defaultValue = defaultValue;
		this.selectedState = new MutableState<>(initialState);
		this.selected = this.selectedState;
		// SelectionToFilter reads filterCreator and multiSelect from this, so both are assigned
		// before this line.
		filterFlow = ParcelUtil.combineTwoFields(selectedEntities, selectedState, new SelectionToFilter(this));
	}

	/**
	 * Creates the view shown for this filter, which opens the selection when clicked
	 */
	@Override
	public IconItem<View> createView(Context context, FilterAggregator parent) {
		return new IconItem<>(context, false, new EntityViewFactory<>(this, context), icon, name, false, 32);
	}

	/**
	 * Builds the label showing the selected entities
	 */
	static final class EntityViewFactory<E extends Entity> extends Lambda<View> implements Function0<View> {

		final EntityFilter<E> owner;
		final Context context;

		EntityViewFactory(EntityFilter<E> owner, Context context) {
			super(0);
			this.owner = owner;
			this.context = context;
		}

		@Override
		public View invoke() {
			FilterViews filterViews = FilterViews.instance;
			EntityFilter<E> filter = owner;
			Observable entities = FlowKt.async(filter.selectedEntities);
			// Switching on user means the entities are looked up again for every user that
			// filter.user emits.
			Observable forUser = filter.user.flatMap(new UserNameListMapper(entities));
			Observable matchAll = FlowKt.async(owner.selectedState);
			// The order forUser, then matchAll, must match the indexes SummaryTextTransform reads.
			TextView view = FilterViews.createLabel(context, FlowKt.combineAttributesDefault(new Observable[]{forUser, matchAll}, new SummaryTextTransform(this)));
			view.setOnClickListener(new ItemClickListener(this));
			return view;
		}
	}

	/**
	 * The users the filter is shown for.
	 */
	public final Observable<User> getLoggedUser() {
		return user;
	}

	/**
	 * Whether more than one entity can be selected at the same time.
	 */
	public final boolean isMultiChoice() {
		return multiSelect;
	}

	/**
	 * The initial AND/OR choice given at construction, or null.
	 */
	public final Boolean getForcedValue() {
		return defaultValue;
	}

	/**
	 * Returns the filter built from the current selection
	 */
	@Override
	public Field2<Filter2> getStateFlow() {
		return filterFlow;
	}

	/**
	 * Resets the combination mode and clears the selection
	 */
	@Override
	public void deselect() {
		selectedState.setValue(initialState);
		// Null, not an empty set, marks "nothing selected". removeEntity leaves the same value
		// after removing the last entity.
		selectedEntities.setValue(null);
	}

	/**
	 * Adds an entity to the selected set, or replaces the selection when only one entity can be selected
	 * @param entity The entity to be added
	 * @param selectedEntities The current set of selected entities
	 */
	public final void addEntity(E entity, Set<? extends E> selectedEntities) {
		if (multiSelect) {
			// A fresh set is built instead of mutating the passed one, with null treated as empty.
			// Adding an entity already present leaves the size unchanged.
			HashSet set = new HashSet<>((selectedEntities != null ? selectedEntities.size() : 0) + 1);
			if (selectedEntities != null) {
				set.addAll(selectedEntities);
			}
			set.add(entity);
			this.selectedEntities.setValue(set);
		} else {
			// Single select drops any previous selection and keeps only the new entity.
			MutableField<Set<E>> o = this.selectedEntities;
			HashSet set = new HashSet<>(1);
			set.add(entity);
			o.setValue(set);
		}
	}

	/**
	 * Removes an entity from the selected set
	 * @param entity The entity to be removed
	 * @param selectedEntities The current set of selected entities
	 */
	public final void removeEntity(E entity, Set<? extends E> selectedEntities) {
		HashSet set = new HashSet<>(selectedEntities != null ? selectedEntities.size() : 0);
		if (selectedEntities != null) {
			set.addAll(selectedEntities);
		}
		set.remove(entity);
		// Removing the last entity stores null rather than an empty set. Removing an absent entity
		// still stores a copy.
		selectedEntities = (set.isEmpty()) ? null : set;
		this.selectedEntities.setValue((Set) selectedEntities);
	}

}
