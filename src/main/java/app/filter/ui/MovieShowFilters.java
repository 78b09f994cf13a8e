/*
 * Builds every filter control that the movie and show search offers for one user and one
 * SearchFilters context, and gathers them into one ordered list. Each control gets the same user
 * observable and context, plus an icon and label read from application resources. Entity-based
 * controls also get a mapper from chosen entity to Filter2 and a predicate over the chosen set,
 * both taken from the small function classes in this package. Each control's scope is set through
 * contextFilter or typeFilter on the context. The application instance must already exist, because
 * every icon and label is read from it during construction.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Genre;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.MovieStatus;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.ProductionCompany;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.ShowStatus;
import com.syvorix.android.femaentities.entities.TvNetwork;
import com.syvorix.android.femaentities.entities.User;

import app.base2.BaseApplication;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import data.result.transform.FlowKt;
import app.filter.display.SearchFilters;
import app.util.ViewUtils;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MovieShowFilters {
	/**
	 * Passed unchanged to every control built in the constructor.
	 */
	public final Observable<User> user;
	public final SearchFilters filterContext;
	/**
	 * Forwarded only to the consumed-state filter.
	 */
	public final boolean includeWatched;

	public final EntityFilterDialog<Country> originCountriesFilter;
	public final EntityFilterDialog<Country> productionCountriesFilter;
	public final EntityFilterDialog<Collection> collectionsFilter;
	public final EntityFilterDialog<Person> directorsFilter;
	public final EntityFilterDialog<Person> creatorsFilter;
	public final EntityFilterDialog<Person> commonActorsFilter;
	public final EntityFilterDialog<ProductionCompany> productionCompaniesFilter;
	public final EntityFilterDialog<TvNetwork> tvNetworksFilter;
	public final EntityFilterPicker<Genre> genreFilter;
	public final EntityFilterPicker<MovieStatus> statusFilter;
	public final EntityFilterPicker<ShowStatus> showStatusFilter;
	public final YearRangeFilter releaseYearFilter;
	public final PopularFilter popularOnlyFilter ;
	public final TriStateFilter consumedStateFilter;
	public final VisibilityFilter extraFilter;
	/**
	 * Holds the 15 controls built in the constructor, in the order they are listed there, which
	 * differs from the field declaration order.
	 */
	public final List<Filter2<?>> filters;
	/** The same filters under the names the movie finder prefills them by. */
	public final PopularFilter popularFilter;
	/**
	 * yearFilter, personFilter and excludedFilter alias releaseYearFilter, commonActorsFilter and
	 * consumedStateFilter, so either name reaches the same control.
	 */
	public final YearRangeFilter yearFilter;
	public final EntityFilterDialog<Person> personFilter;
	public final TriStateFilter excludedFilter;

	/**
	 * Counting arguments from 0, the release-year mask 96 is 32 + 64, which sets bits 5 and 6,
	 * exactly the two null slots, so only those two take their defaults.
	 */
	public MovieShowFilters(Observable<User> user, SearchFilters filterContext,
							boolean includeWatched) {

		this.user = user;
		this.filterContext = filterContext;
		this.includeWatched = includeWatched;

		// the trailing int argument is the bitmask of parameters left at their defaults
		releaseYearFilter = new YearRangeFilter(
				user,
				filterContext, true,
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.ic_today_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_release_year),
				null, null, 96
		);

		// Genre options are not fixed: the entity-type state is turned into an async flow and
		// flatMapped through GenreListProvider, so the list follows the selected entity types. The
		// mask 3072 is 1024 + 2048, which sets bits 10 and 11, matching the trailing false and
		// null.
		genreFilter = new EntityFilterPicker<>(user, filterContext,
				true,
				FlowKt.async(this.filterContext.entityTypesState).flatMap(GenreListProvider.INSTANCE),
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.ic_style_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_genre),
				GenreItemMapper.INSTANCE, GenreSetLargerThanThree.INSTANCE,
				true, this.filterContext.typeFilter(Movie.Companion, Show.Companion),
				false, null, 3072
		);

		// Movie-only through typeFilter(Movie), and it offers every MovieStatus. Its mask 2048
		// sets only bit 11 (the null), so the false before it is passed explicitly.
		// ReleasedStatusPresent is the set predicate.
		statusFilter = new EntityFilterPicker<>(user, filterContext, false,
				ViewUtils.getAll(MovieStatus.Companion),
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.status_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_status),
				MovieStatusItemMapper.INSTANCE, ReleasedStatusPresent.INSTANCE,
				true, this.filterContext.typeFilter(Movie.Companion),
				false, null, 2048);

		// Scoped to both contexts. The mask 512 sets bit 9, the trailing false, and the same value
		// recurs in every dialog below that ends in a mask.
		directorsFilter = new EntityFilterDialog<>(user, filterContext,
				false,
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.director_chair_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_directors),
				PersonItemMapper.DIRECTORS,
				this.filterContext.contextFilter("MOVIESFAD", "SERIESFAD"),
				Person.Companion, PersonSetNotEmpty.DIRECTORS_SET, false, 512);

		// Same shape as the directors dialog, but scoped to one context and using the CREATORS
		// constants.
		creatorsFilter = new EntityFilterDialog<>(user, filterContext,
				false,
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.ic_creators_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_creators),
				PersonItemMapper.CREATORS,
				this.filterContext.contextFilter("SERIESFAD"),
				Person.Companion, PersonSetNotEmpty.CREATORS_SET, false, 512);

		// Passes no mask, so this call resolves to a constructor taking exactly these nine
		// arguments.
		collectionsFilter = new EntityFilterDialog<>(user, filterContext,
				false,
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.ic_collection_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_collection),
				CollectionItemMapper.INSTANCE,
				this.filterContext.contextFilter("MOVIESFAD"),
				Collection.Companion, CollectionSetNotEmpty.INSTANCE, false);

		// Unlike the other dialogs, its third argument is true. The personFilter alias refers to
		// this control.
		commonActorsFilter = new EntityFilterDialog<>(user, filterContext,
				true,
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.ic_person_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_common_actors),
				PersonItemMapper.ACTORS,
				this.filterContext.contextFilter("MOVIESFAD", "SERIESFAD"),
				Person.Companion, PersonSetNotEmpty.ACTORS_SET, false, 512);

		// The production and origin country dialogs share one icon. They differ in context, mapper
		// kind and predicate constant, and each mapper must match its predicate's kind.
		productionCountriesFilter = new EntityFilterDialog<>(user, filterContext,
				false,
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.countries_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_production_countries),
				CountryItemMapper.PRODUCTION_COUNTRY,
				this.filterContext.contextFilter("MOVIESFAD"),
				Country.Companion, CountrySetNotEmpty.PRODUCTION_COUNTRY_SET, false, 512);

		// The ORIGIN constants pair with the other context, mirroring the production countries
		// dialog above.
		originCountriesFilter = new EntityFilterDialog<>(user, filterContext,
				false,
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.countries_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_origin_countries),
				CountryItemMapper.ORIGIN_COUNTRY,
				this.filterContext.contextFilter("SERIESFAD"),
				Country.Companion, CountrySetNotEmpty.ORIGIN_COUNTRY_SET, false, 512);

		productionCompaniesFilter = new EntityFilterDialog<>(user, filterContext,
				false,
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.production_companies_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_production_companies),
				ProductionCompanyItemMapper.INSTANCE,
				this.filterContext.contextFilter("MOVIESFAD", "SERIESFAD"),
				ProductionCompany.Companion, ProductionCompanySetNotEmpty.INSTANCE, false, 512);

		tvNetworksFilter = new EntityFilterDialog<>(user, filterContext,
				false,
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.ic_tv_network_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_tv_networks),
				TvNetworkItemMapper.INSTANCE,
				this.filterContext.contextFilter("SERIESFAD"),
				TvNetwork.Companion, TvNetworkSetNotEmpty.INSTANCE, false, 512);

		// The only control that receives includeWatched. The mask 128 sets bit 7, the trailing
		// null.
		consumedStateFilter = new TriStateFilter(user,
				this.includeWatched,
				filterContext,
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.ic_watched_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_filter_consumed_state_watch_state),
				ViewUtils.getString(StringResources2.everyfad_filter_consumed_state_only_watched),
				ViewUtils.getString(StringResources2.everyfad_filter_consumed_state_only_not_watched),
				null, 128
		);

		// The mask 4 sets bit 2, the single null slot.
		extraFilter = new VisibilityFilter(user, filterContext, null, 4);

		// Show-only through typeFilter(Show); it offers every ShowStatus, and its set predicate
		// returns false for any input. No mask is passed.
		showStatusFilter = new EntityFilterPicker<>(user, filterContext,
				true, ViewUtils.getAll(ShowStatus.Companion),
				BaseApplication.getInstance().getResources().getDrawable(DrawableIds.status_black_24dp),
				ViewUtils.getString(StringResources2.everyfad_status),
				ShowStatusItemMapper.INSTANCE, ShowStatusSetAlwaysFalse.INSTANCE,
				true, this.filterContext.typeFilter(Show.Companion),
				true, false);

		// The mask 8 sets bit 3, the trailing null.
		popularOnlyFilter = new PopularFilter(user, filterContext, ViewUtils.getString(StringResources2.everyfad_filter_show_only_popular_items), null, 8);

		// A new control needs both a field and an entry here; a control missing from this list is
		// absent from filters.
		List<Filter2<?>> filters = CollectionsKt.listOf(new Filter2<?>[]{
				releaseYearFilter,
				genreFilter,
				statusFilter,
				directorsFilter,
				creatorsFilter,
				collectionsFilter,
				commonActorsFilter,
				productionCountriesFilter,
				originCountriesFilter,
				productionCompaniesFilter,
				tvNetworksFilter,
				consumedStateFilter,
				extraFilter,
				popularOnlyFilter,
				showStatusFilter
		});

		this.filters = filters;
		// The aliases are assigned after the list, and each refers to an instance that is already
		// in filters.
		this.popularFilter = this.popularOnlyFilter;
		this.yearFilter = this.releaseYearFilter;
		this.personFilter = this.commonActorsFilter;
		this.excludedFilter = this.consumedStateFilter;
	}
}
