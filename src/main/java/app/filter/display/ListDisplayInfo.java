package app.filter.display;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.filter.Filter2;
import app.filter.rating.Sorter2;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Groups together all the information required to display a list of entities
 */
public final class ListDisplayInfo<E extends Entity> {
	public final User user;
	public final List<EntityWithSlot<E>> items;
	public final Filter2 filter;
	public final Sorter2 sorter;
	public final boolean includeSortSlotInFlatten;
	public final kotlin.Lazy flatItemsLazy, groupedItemsLazy;

	/**
	 * Only the inputs are stored; the two derived lists are built by the functions passed below.
	 * The unchecked cast relies on the list only being read afterwards.
	 */
	public ListDisplayInfo(User user, List<? extends EntityWithSlot<? extends E>> items,
						   Filter2 filter, Sorter2 sorter,
						   boolean includeSortSlotInFlatten) {
		this.user = user;
		//noinspection unchecked
		this.items = (List<EntityWithSlot<E>>) items;
		this.filter = filter;
		this.sorter = sorter;
		this.includeSortSlotInFlatten = includeSortSlotInFlatten;

		//Flat items is the list of holders, in which not every item will necessarily be an entity holder
		//(sort slot groups are added when includeSortSlotInFlatten is set)
		flatItemsLazy = LazyKt.lazy(new Function0<ArrayList<Holder<? extends E>>>() {
			@Override
			public ArrayList<Holder<? extends E>> invoke() {
				// Sized for the entity holders; added sort slot groups can make the list grow past
				// this.
				ArrayList<Holder<? extends E>> ret = new ArrayList<>(ListDisplayInfo.this.items.size());
				SortSlotGroup<E> currentGroup = null;

				// Counts entity holders only, not groups, so it always equals the item's position
				// in items. For slots A,A,B with A enabled, ret is [groupA, E0, E1, groupB, E2].
				int entityIndex = 0;
				for (EntityWithSlot<E> i : ListDisplayInfo.this.items) {
					if (ListDisplayInfo.this.includeSortSlotInFlatten) {
						//If sort slots are enabled, manage the grouping
						if (!Intrinsics.areEqual(currentGroup == null ? null : currentGroup.sortSlot, i.sortSlot)) {
							// A group starts whenever the slot differs from the previous item's,
							// so non-adjacent items with the same slot end up in separate groups.
							currentGroup = new SortSlotGroup<E>(i.sortSlot, ListDisplayInfo.this.items);
							//Don't add group if it's the first group and the sort slot is disabled
							if (!ret.isEmpty() || currentGroup.sortSlot.isEnabled()) {
								ret.add(currentGroup);
							}
						}
						// Items are still collected into a skipped first group, since it is only
						// left out of ret.
						currentGroup.items.add(i);
					}
					ret.add(new EntityHolder<E>(i.multiEntityHolder.mainEntity, entityIndex));
					entityIndex += 1;
				}
				return ret;
			}
		});
		//Grouped items holds one entity holder per distinct sort-by entity within a sort slot group;
		//items without a sort-by entity are skipped, so the list can be shorter than the list of items.
		//Just like flat items, if includeSortSlotInFlatten is set, sort slot groups are added
		groupedItemsLazy = LazyKt.lazy(new Function0<ArrayList<Holder<? extends Entity>>>() {
			@Override
			public ArrayList<Holder<? extends Entity>> invoke() {
				// Grouped holders carry the sort-by entity, not the main entity, hence Holder of
				// Entity rather than E.
				ArrayList<Holder<? extends Entity>> ret = new ArrayList<>(ListDisplayInfo.this.items.size());
				SortSlotGroup<E> currentGroup = null;

				int entityIndex = 0;

				for (EntityWithSlot<E> i : ListDisplayInfo.this.items) {
					if (i.sortByEntity == null) continue; //Items without a sort-by entity are skipped

					// Duplicates are checked only within the current group. The same sort-by
					// entity reappears if it falls in another group.
					boolean sortByEntityAlreadyExist = false;
					if (currentGroup != null && Intrinsics.areEqual(currentGroup.sortSlot, i.sortSlot)) {
						List<EntityWithSlot<E>> items = currentGroup.items;
						if (items != null && !items.isEmpty()) {
							Iterator<EntityWithSlot<E>> it = items.iterator();
							while (it.hasNext()) {
								if (Intrinsics.areEqual(it.next().sortByEntity, i.sortByEntity)) {
									sortByEntityAlreadyExist = true;
									break;
								}
							}
						}
					}
					if (sortByEntityAlreadyExist) {
						//The current group already has an item with this sort-by entity => skip the duplicate
						continue;
					}

					if (!Intrinsics.areEqual(currentGroup == null ? null : currentGroup.sortSlot, i.sortSlot)) {
						//If group not existing or sort slot different...
						currentGroup = new SortSlotGroup<E>(i.sortSlot, ListDisplayInfo.this.items);
						// Unlike the flat list, the group is created even when the flag is off,
						// because the duplicate check above needs it.
						if (ListDisplayInfo.this.includeSortSlotInFlatten &&
								(!ret.isEmpty() || currentGroup.sortSlot.isEnabled())) {
							ret.add(currentGroup);
						}
					}
					currentGroup.items.add(i);
					ret.add(new EntityHolder<Entity>(i.sortByEntity, entityIndex));
					// Only emitted holders advance this, so after a skip it no longer matches the
					// position in items.
					entityIndex += 1;
				}
				return ret;
			}
		});
	}

	public final List<Holder<E>> getFlatItems() {
		return (List<Holder<E>>) flatItemsLazy.getValue();
	}

	/**
	 * Equality and hashing use the constructor inputs only; the derived lists are left out.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ListDisplayInfo)) return false;

		ListDisplayInfo<?> that = (ListDisplayInfo<?>) other;

		if (!Intrinsics.areEqual(this.user, that.user)) return false;
		if (!Intrinsics.areEqual(this.items, that.items)) return false;
		if (!Intrinsics.areEqual(this.filter, that.filter)) return false;
		if (!Intrinsics.areEqual(this.sorter, that.sorter)) return false;
		return this.includeSortSlotInFlatten == that.includeSortSlotInFlatten;
	}

	@Override
	public int hashCode() {
		int result = this.user != null ? this.user.hashCode() : 0;
		result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
		result = 31 * result + (this.filter != null ? this.filter.hashCode() : 0);
		result = 31 * result + (this.sorter != null ? this.sorter.hashCode() : 0);
		result = 31 * result + (this.includeSortSlotInFlatten ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return new StringBuilder("ListDisplayInfo(user=").append(this.user).append(", items=").append(this.items).append(", filter=").append(this.filter).append(", sorter=").append(this.sorter).append(", includeSortSlotInFlatten=").append(this.includeSortSlotInFlatten).append(")").toString();
	}
}
