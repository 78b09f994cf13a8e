/*
 * Collects the aggregations that put an item on a to-consume default list, then passes them with a
 * pair to a callback that returns an observable. The input is a list of three Loaded values. It
 * reads the pair from index 0, the item's list entities from index 1 (which may be null) and a map
 * from list-type entity to user-list aggregation from index 2.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.DefaultListType;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.data.async.Loaded;
import app.data.async.Observable;
import app.list.actions.UserListRepository;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ToConsumeListCollector extends Lambda implements Function2 {
	public final Function2 onCollected;
	
	@Override
	public final Object invoke(Object receiver, Object p) {
		// The elements are read by position with unchecked casts. The list needs at least three
		// Loaded elements, or the gets and casts throw.
		List list = (List) p;
		Object item = ((Loaded) list.get(0)).value;
		Object entities = ((Loaded) list.get(1)).value;
		Map aggregations = (Map) ((Loaded) list.get(2)).value;
		UserListRepository.Entities entities_ = (UserListRepository.Entities) entities;
		Pair pair = (Pair) item;
		// The capacity of 1 is only a size hint. The list grows if several types match, and stays
		// empty when the entities are null or nothing matches.
		List listsToDelete = new ArrayList<EntityUserList_Aggregation>(1);
		if (entities_ != null) {
			EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType[] values = EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.values();
			for (EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType s : values) {
				// Only static list types whose default type is TO_CONSUME are used. For each one,
				// the code looks up the user's list aggregation and then the item's membership in
				// that list.
				if (s.getDefaultListType() == DefaultListType.StaticDefaultListType.TO_CONSUME) {
					ListUser_Aggregation listUserAggr = (ListUser_Aggregation) aggregations.get(s.getEntity());
					if (listUserAggr != null) {
						// A missing step at either lookup skips that list type without error. Only
						// memberships that exist are collected for removal.
						EntityUserList_Aggregation listAggr = (EntityUserList_Aggregation) entities_.entities.get(listUserAggr);
						if (listAggr != null) {
							listsToDelete.add(listAggr);
						}
					}
				}
				
			}
		}
		// The callback receives the collected lists first and the pair second. Its result is cast
		// to Observable and returned.
		return (Observable) onCollected.invoke(listsToDelete, pair);
		
	}
	
	public ToConsumeListCollector(Function2 onCollected) {
		super(2);
		this.onCollected = onCollected;
	}
	
}
