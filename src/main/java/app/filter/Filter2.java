/*
 * Base of all entity filters, plus a registry from string type ids to factories. createFilter
 * looks up the id in the static map and lets that factory build the filter from a config object.
 * Each filter also carries GenericFilter metadata, built lazily through createMetadata. That
 * metadata is the sole basis of equals and hashCode. Subclasses supply createMetadata and matches,
 * which yields an observable Boolean for a user and entity.
 */
package app.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.User;

import app.collect.ArrayMap;
import app.data.async.Observable;
import app.entity.Entity;
import app.explore.GenericFilter;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import java.util.Objects;

public abstract class Filter2 {

	/**
	 * Entry point for building filters by id; its constructor is private, so this is its only
	 * instance.
	 */
	public static final FilterCompanion Companion = new FilterCompanion();

	@NonNull
	public static final ArrayMap<String, Factory<?>> filterFactories;

	/**
	 * Holds the result of createMetadata after the first getMetadata call; read only through
	 * getMetadata.
	 */
	public final Lazy filterMetadataLazy;

	public static final class FilterCompanion {

		private FilterCompanion() {
		}

		@NonNull
		public final Filter2 createFilter(@NonNull String femaFilterTypeId, @Nullable Object config) throws FilterNotFoundException {
			// The key is checked before fetching, so getOrDefault always finds a factory here. An
			// unknown id such as "foo" skips the lookup and ends in FilterNotFoundException.
			boolean found = true;
			if (Filter2.filterFactories.indexOfKey(femaFilterTypeId) < 0) {
				found = false;
			}
			if (found) {
				// Example: "genre" dispatches to GenreFilterFactory.create(config). Any
				// FilterNotFoundException a factory throws passes straight through.
				return filterFactories.getOrDefault(femaFilterTypeId, null).create(config);
			}
			throw new FilterNotFoundException(femaFilterTypeId);
		}
	}

	/**
	 * Checked exception, so every caller of create or createFilter must handle an unknown type id.
	 */
	public static final class FilterNotFoundException extends Exception {
		public FilterNotFoundException(@NonNull String femaFilterTypeId) {
			super("coreFilterTypeId '" + femaFilterTypeId + "' not found!");
		}
	}

	public interface Factory<T extends Filter2> {
		@NonNull
		T create(@Nullable Object arguments) throws FilterNotFoundException;
	}

	@NonNull
	public final String femaFilterTypeId;

	@NonNull
	public final String filterTypeUid;

	@NonNull
	@Override
	public boolean equals(@Nullable Object other) {
		if (other instanceof Filter2) {
			return Objects.equals(((Filter2) other).getMetadata(), getMetadata());
		}
		return false;
	}

	@Override
	@NonNull
	public int hashCode() {
		return getMetadata().hashCode();
	}

	/**
	 * The filter of the given type, built by its factory from the stored extra.
	 */
	@NonNull
	public static Filter2 create(@NonNull String femaFilterTypeId, @Nullable Object extra) throws FilterNotFoundException {
		return Companion.createFilter(femaFilterTypeId, extra);
	}

	@NonNull
	public final GenericFilter getMetadata() {
		// The first call runs createMetadata through the lazy holder; later calls return the same
		// object.
		return (GenericFilter) this.filterMetadataLazy.getValue();
	}

	@NonNull
	public abstract GenericFilter createMetadata();

	/**
	 * Results are observables, so combinators such as AndFilter can chain them without blocking.
	 */
	public abstract Observable<Boolean> matches(User user, Entity entity);

	static {
		// Pairs of filter type id and its factory
		final Object[] objects = new Object[] {
			"acted_in", ActedInFilterType.ActedInFactory.INSTANCE,
			"and", AndFilter.AndFilterFactory.INSTANCE,
			"collection", CollectionFilterType.CollectionFactory.INSTANCE,
			"consumed", ConsumedFilterType.ConsumedFactory.INSTANCE,
			"director", DirectorFilterType.DirectorFactory.INSTANCE,
			"genre", GenreFilter.GenreFilterFactory.INSTANCE,
			"movie_status", MovieStatusFilter.MovieStatusFilterFactory.INSTANCE,
			"or", OrFilter.OrFilterFactory.INSTANCE,
			"origin_country", OriginCountryFilter.OriginCountryFilterFactory.INSTANCE,
			"popular", PopularFilter.PopularFilterFactory.INSTANCE,
			"post_context", PostContextFilter.PostContextFilterFactory.INSTANCE,
			"post_exclude_user", PostExcludeUserFilter.PostExcludeUserFilterFactory.INSTANCE,
			"post_spoiler", PostSpoilerFilter.PostSpoilerFilterFactory.INSTANCE,
			"post_subject", SubjectFilter.SubjectFilterFactory.INSTANCE,
			"post_text", PostTextFilter.PostTextFilterFactory.INSTANCE,
			"post_user", PostUserFilter.PostUserFilterFactory.INSTANCE,
			"production_company", ProductionCompanyFilter.ProductionCompanyFilterFactory.INSTANCE,
			"production_country", ProductionCountryFilter.ProductionCountryFilterFactory.INSTANCE,
			"release_decade", ReleaseDecadeFilter.ReleaseDecadeFilterFactory.INSTANCE,
			"release_year", ReleaseYearFilter.ReleaseYearFilterFactory.INSTANCE,
			"show_progress", ShowProgressFilter.ShowProgressFilterFactory.INSTANCE,
			"show_status", ShowStatusFilter.ShowStatusFilterFactory.INSTANCE,
			"tv_network", TvNetworkFilterType.TvNetworkFactory.INSTANCE
		};
		// Keys and factories alternate, so an odd length would leave a key without a factory.
		if (objects.length % 2 != 0) {
			throw new IllegalArgumentException("You must pass a even number of parameters!");
		}
		// 23 pairs fill 46 slots, so the map is sized to 23 entries up front.
		final ArrayMap filterMap = new ArrayMap(objects.length / 2);
		// Even indexes hold the id, and the following odd index holds its factory.
		for (int i = 0; i < objects.length; i += 2) {
			filterMap.put(objects[i], objects[i + 1]);
		}

		//Il creator non ha una companion, mentre lo popular si
		filterFactories = filterMap;
	}

	public Filter2(@NonNull String femaFilterTypeId, @NonNull String filterTypeUid) {
		this.femaFilterTypeId = femaFilterTypeId;
		this.filterTypeUid = filterTypeUid;
		// createMetadata is not called here because subclass fields are not yet assigned while
		// this constructor runs; PersonFilter's entity, for example, would still be null. The lazy
		// holder defers the call until the first getMetadata.
		this.filterMetadataLazy = kotlin.LazyKt.lazy(new MetadataInitializer());
	}

	/**
	 * Inner, not static, so it can call this instance's createMetadata.
	 */
	private class MetadataInitializer implements Function0<GenericFilter> {
		@Override
		public GenericFilter invoke() {
			return createMetadata();
		}
	}
}
