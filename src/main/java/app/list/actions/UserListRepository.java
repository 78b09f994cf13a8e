package app.list.actions;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.EveryfadService;
import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.ExploreBlock;
import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.Entity;
import app.explore.ExploreViewModel;
import app.ui.explore.RelatedApp;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The lists of one user, and the entities each list holds, as the list screens, dialogs and
 * actions read them. One instance per user is kept in the user's attached objects (see
 * ListDataHolderKt).
 */
public final class UserListRepository {

	public final User user;

	/**
	 * Every list aggregation of the user, on every service.
	 */
	public final Observable<Set<ListUser_Aggregation>> aggregations;

	/**
	 * The same set, read as the items of the user's list collection.
	 */
	public final Observable<Set<ListUser_Aggregation>> items;

	/**
	 * Every list aggregation of the user, oldest first.
	 */
	public final Observable<java.util.List<ListUser_Aggregation>> allLists;

	/**
	 * The lists shown on this app's service, in the order the service gives them.
	 */
	public final Observable<java.util.List<ListUser_Aggregation>> listsOfService;

	/**
	 * The lists of this app, as the drawer, the dialogs and the lists screen show them.
	 */
	public final Observable<java.util.List<ListUser_Aggregation>> lists;
	public final Observable<java.util.List<ListUser_Aggregation>> entries;

	/**
	 * For each default list type of this app's lists (watchlist, watched, …), the list that has it.
	 */
	public final Observable<Map<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>> defaultTypeMap;
	public final Observable<Map<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>> defaultLists;

	/**
	 * For each entity in any of the user's lists, the lists that hold it.
	 */
	public final Observable<Map<Entity, Entities>> listedEntities;
	public final Observable<Map<Entity, Entities>> entitiesByList;

	public UserListRepository(User user, Observable<Set<ListUser_Aggregation>> aggregations) {
		this.user = user;
		this.aggregations = aggregations;
		this.items = aggregations;
		this.allLists = FlowOpsKt.sortedBy(aggregations, new AddDateSelector(user));
		this.listsOfService = FlowOpsKt.sortedBy(FlowOpsKt.filterAsync(aggregations, new OnServicePredicate(user)), new ServiceIndexSelector(user));
		this.lists = listsOfService;
		this.entries = listsOfService;
		this.defaultTypeMap = FlowOpsKt.mapAsync(listsOfService, new DefaultTypePairMapper(user)).mapTo(new PairsToTypeMap());
		this.defaultLists = defaultTypeMap;
		this.listedEntities = FlowOpsKt.mapAsync(allLists, new ListEntriesMapper(user)).mapTo(new EntitiesByEntityCollector());
		this.entitiesByList = listedEntities;
	}

	/**
	 * The repository of the given user.
	 */
	public static UserListRepository of(User user) {
		return ListDataHolderKt.getListDataHolder(user);
	}

	/**
	 * The user's lists made from the given explore block: empty while the block is not saved.
	 */
	public Observable<java.util.List<ListUser_Aggregation>> listsForExploreBlock(ExploreViewModel exploreBlock) {
		return FlowOpsKt.filterAsync(allLists, new ExploreBlockPredicate(user, exploreBlock));
	}

	/**
	 * The lists that hold one entity: for each list, the entity's entry in it.
	 */
	public static final class Entities {
		public final HashMap<ListUser_Aggregation, EntityUserList_Aggregation> entities;
		public final HashMap<ListUser_Aggregation, EntityUserList_Aggregation> aggregations;

		public Entities() {
			this.entities = new HashMap<>();
			this.aggregations = entities;
		}
	}

	private static final class AddDateSelector implements Function1<ListUser_Aggregation, Observable<Long>> {
		private final User user;

		AddDateSelector(User user) {
			this.user = user;
		}

		@Override
		public Observable<Long> invoke(ListUser_Aggregation aggregation) {
			return aggregation.addDate(user).mapTo(new Function2<WorkContext, org.threeten.bp.Instant, Long>() {
				@Override
				public Long invoke(WorkContext context, org.threeten.bp.Instant date) {
					// Lists without a date sort first.
					return date == null ? 0L : date.toEpochMilli();
				}
			});
		}
	}

	/**
	 * The entry of a list on this app's service: the one whose service is the running app's.
	 */
	private static Observable<EveryfadServiceListUser_Aggregation> serviceEntry(final User user, ListUser_Aggregation aggregation) {
		final EveryfadService service = RelatedApp.Companion.getCurrent().service.getEntity();
		Observable<java.util.List<EveryfadServiceListUser_Aggregation>> onService = FlowOpsKt.filterAsync(aggregation.services(user), new Function1<EveryfadServiceListUser_Aggregation, Observable<Boolean>>() {
			@Override
			public Observable<Boolean> invoke(EveryfadServiceListUser_Aggregation entry) {
				return FlowOpsKt.equalTo(entry.everyfadService(user), service);
			}
		});
		return onService.mapTo(new Function2<WorkContext, java.util.List<EveryfadServiceListUser_Aggregation>, EveryfadServiceListUser_Aggregation>() {
			@Override
			public EveryfadServiceListUser_Aggregation invoke(WorkContext context, java.util.List<EveryfadServiceListUser_Aggregation> entries) {
				return entries.isEmpty() ? null : entries.get(0);
			}
		});
	}

	private static final class OnServicePredicate implements Function1<ListUser_Aggregation, Observable<Boolean>> {
		private final User user;

		OnServicePredicate(User user) {
			this.user = user;
		}

		@Override
		public Observable<Boolean> invoke(ListUser_Aggregation aggregation) {
			return FlowOpsKt.isNotNull(serviceEntry(user, aggregation));
		}
	}

	private static final class ServiceIndexSelector implements Function1<ListUser_Aggregation, Observable<Long>> {
		private final User user;

		ServiceIndexSelector(User user) {
			this.user = user;
		}

		@Override
		public Observable<Long> invoke(ListUser_Aggregation aggregation) {
			return serviceEntry(user, aggregation).flatMap(new Function2<WorkContext, EveryfadServiceListUser_Aggregation, Observable<Long>>() {
				@Override
				public Observable<Long> invoke(WorkContext context, EveryfadServiceListUser_Aggregation entry) {
					return entry == null ? FlowKt.attributeOfValue(0L) : entry.index(user);
				}
			});
		}
	}

	/**
	 * Pairs a list with its default list type, or with null when its list has none.
	 */
	private static final class DefaultTypePairMapper implements Function1<ListUser_Aggregation, Observable<Pair<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>>> {
		private final User user;

		DefaultTypePairMapper(User user) {
			this.user = user;
		}

		@Override
		public Observable<Pair<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>> invoke(final ListUser_Aggregation aggregation) {
			return aggregation.list(user).flatMap(new Function2<WorkContext, List, Observable<Pair<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>>>() {
				@Override
				public Observable<Pair<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>> invoke(WorkContext context, List list) {
					if (!(list instanceof UserList)) {
						return FlowKt.attributeOfValue(new Pair<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>(null, aggregation));
					}
					return ((UserList) list).defaultListTypeForService(user).mapTo(new Function2<WorkContext, EveryfadServiceSupportedDefaultListType, Pair<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>>() {
						@Override
						public Pair<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation> invoke(WorkContext context, EveryfadServiceSupportedDefaultListType type) {
							return new Pair<>(type, aggregation);
						}
					});
				}
			});
		}
	}

	private static final class PairsToTypeMap implements Function2<WorkContext, java.util.List<Pair<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>>, Map<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>> {
		@Override
		public Map<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation> invoke(WorkContext context, java.util.List<Pair<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>> pairs) {
			LinkedHashMap<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation> map = new LinkedHashMap<>();
			for (Pair<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation> pair : pairs) {
				// Lists without a default type are not in the map; with two lists of one type the
				// first one keeps it.
				if (pair.getFirst() != null && !map.containsKey(pair.getFirst())) {
					map.put(pair.getFirst(), pair.getSecond());
				}
			}
			return map;
		}
	}

	/**
	 * The entries of one list, each with the entity it holds. Lists that are not user lists (explore
	 * blocks) hold no entries.
	 */
	private static final class ListEntriesMapper implements Function1<ListUser_Aggregation, Observable<Pair<ListUser_Aggregation, java.util.List<Pair<Entity, EntityUserList_Aggregation>>>>> {
		private final User user;

		ListEntriesMapper(User user) {
			this.user = user;
		}

		@Override
		public Observable<Pair<ListUser_Aggregation, java.util.List<Pair<Entity, EntityUserList_Aggregation>>>> invoke(final ListUser_Aggregation aggregation) {
			return aggregation.list(user).flatMap(new Function2<WorkContext, List, Observable<Pair<ListUser_Aggregation, java.util.List<Pair<Entity, EntityUserList_Aggregation>>>>>() {
				@Override
				public Observable<Pair<ListUser_Aggregation, java.util.List<Pair<Entity, EntityUserList_Aggregation>>>> invoke(WorkContext context, List list) {
					if (!(list instanceof UserList)) {
						return FlowKt.attributeOfValue(new Pair<ListUser_Aggregation, java.util.List<Pair<Entity, EntityUserList_Aggregation>>>(aggregation, Collections.<Pair<Entity, EntityUserList_Aggregation>>emptyList()));
					}
					Observable<java.util.List<Pair<Entity, EntityUserList_Aggregation>>> entries = FlowOpsKt.mapAsync(((UserList) list).entities(user), new Function1<EntityUserList_Aggregation, Observable<Pair<Entity, EntityUserList_Aggregation>>>() {
						@Override
						public Observable<Pair<Entity, EntityUserList_Aggregation>> invoke(final EntityUserList_Aggregation entry) {
							return entry.entity(user).mapTo(new Function2<WorkContext, Entity, Pair<Entity, EntityUserList_Aggregation>>() {
								@Override
								public Pair<Entity, EntityUserList_Aggregation> invoke(WorkContext context, Entity entity) {
									return new Pair<>(entity, entry);
								}
							});
						}
					});
					return entries.mapTo(new Function2<WorkContext, java.util.List<Pair<Entity, EntityUserList_Aggregation>>, Pair<ListUser_Aggregation, java.util.List<Pair<Entity, EntityUserList_Aggregation>>>>() {
						@Override
						public Pair<ListUser_Aggregation, java.util.List<Pair<Entity, EntityUserList_Aggregation>>> invoke(WorkContext context, java.util.List<Pair<Entity, EntityUserList_Aggregation>> list) {
							return new Pair<>(aggregation, list);
						}
					});
				}
			});
		}
	}

	private static final class EntitiesByEntityCollector implements Function2<WorkContext, java.util.List<Pair<ListUser_Aggregation, java.util.List<Pair<Entity, EntityUserList_Aggregation>>>>, Map<Entity, Entities>> {
		@Override
		public Map<Entity, Entities> invoke(WorkContext context, java.util.List<Pair<ListUser_Aggregation, java.util.List<Pair<Entity, EntityUserList_Aggregation>>>> lists) {
			HashMap<Entity, Entities> map = new HashMap<>();
			for (Pair<ListUser_Aggregation, java.util.List<Pair<Entity, EntityUserList_Aggregation>>> list : lists) {
				for (Pair<Entity, EntityUserList_Aggregation> entry : list.getSecond()) {
					// An entry whose entity is not known yet is left out.
					if (entry.getFirst() == null) continue;
					Entities entities = map.get(entry.getFirst());
					if (entities == null) {
						entities = new Entities();
						map.put(entry.getFirst(), entities);
					}
					entities.entities.put(list.getFirst(), entry.getSecond());
				}
			}
			return map;
		}
	}

	/**
	 * True for a list made from the given explore block, that is whose list is the saved block.
	 */
	private static final class ExploreBlockPredicate implements Function1<ListUser_Aggregation, Observable<Boolean>> {
		private final User user;
		private final ExploreViewModel exploreBlock;

		ExploreBlockPredicate(User user, ExploreViewModel exploreBlock) {
			this.user = user;
			this.exploreBlock = exploreBlock;
		}

		@Override
		public Observable<Boolean> invoke(ListUser_Aggregation aggregation) {
			final String blockUid = exploreBlock.blockUid.getValue();
			if (blockUid == null) return FlowKt.attributeOfValue(false);
			return aggregation.list(user).mapTo(new Function2<WorkContext, List, Boolean>() {
				@Override
				public Boolean invoke(WorkContext context, List list) {
					return list instanceof ExploreBlock && blockUid.equals(list.getLatestUid());
				}
			});
		}
	}
}
