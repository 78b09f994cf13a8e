/*
 * Supplies the default table from entity and aggregation classes to the ObjectTypeInfo that
 * handles each, 25 entries in all. BaseApplication wraps the shared INSTANCE in a lazy holder and
 * returns the table from getTypeInfos, which then feeds the adapter cache. Each invoke builds a
 * new map with new adapter instances.
 */
package app.ui.explore;

import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.ConsumedEpisode;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.ConsumedVideo;
import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.ExploreBlock;
import com.syvorix.android.femaentities.entities.Genre;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.MovieCertification;
import com.syvorix.android.femaentities.entities.MovieStatus;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.ProductionCompany;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.ShowEpisode;
import com.syvorix.android.femaentities.entities.ShowStatus;
import com.syvorix.android.femaentities.entities.Timezone;
import com.syvorix.android.femaentities.entities.TvCertification;
import com.syvorix.android.femaentities.entities.TvNetwork;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.ui.consumption3.ObjectTypeInfo;
import app.entity.display.ActedInProvider;
import app.entity.display.CertificationAdapter;
import app.entity.display.CollectionProvider;
import app.entity.display.ConsumedEntityLabels;
import app.entity.display.ConsumedVideoLabels;
import app.entity.display.CountryProvider;
import app.entity.display.ExploreBlockAdapter;
import app.entity.display.GenreProvider;
import app.entity.display.ListUserAggregationStrategy;
import app.entity.display.MovieLabels;
import app.entity.display.MovieStatusAdapter;
import app.entity.display.PersonAdapter;
import app.entity.display.PostAdapter;
import app.entity.display.ProductionCompanyAdapter;
import app.entity.display.ShowAdapter;
import app.entity.display.ShowStatusAdapter;
import app.entity.display.TimezoneProvider;
import app.entity.display.TvNetworkProvider;
import app.entity.display.UserListAggregationAdapter;
import app.entity.display.WatchedEpisodesStats;
import app.entity.display.WorkedOnAggregationStrategy;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so the one INSTANCE serves every caller.
 */
public final class EntityAdapterRegistry extends Lambda<Map<Class<? extends Object>, ? extends ObjectTypeInfo<? extends Object>>> implements Function0<Map<Class<? extends Object>, ? extends ObjectTypeInfo<? extends Object>>> {
    public static final EntityAdapterRegistry INSTANCE = new EntityAdapterRegistry();

    public EntityAdapterRegistry() {
        // Arity 0, as a Function0 with no arguments.
        super(0);
    }

    @Override
    public Map<Class<? extends Object>, ? extends ObjectTypeInfo<? extends Object>> invoke() {
        // Keys are exact classes matched by equality, so a subclass of a listed type is not a key
        // of its own. Some adapter types serve several keys as separate instances: Certification,
        // TvCertification and MovieCertification each get a new CertificationAdapter, and
        // ConsumedMovie, ConsumedEpisode and ConsumedVideo each get ConsumedVideoLabels while
        // ConsumedEntity gets ConsumedEntityLabels. ShowEpisode is handled by
        // WatchedEpisodesStats. mapOf with several pairs keeps insertion order, and a repeated key
        // would keep only its last value.
        return MapsKt.mapOf(new Pair(ActedIn_Aggregation.class, new ActedInProvider()), new Pair(EntityUserList_Aggregation.class, new UserListAggregationAdapter()), new Pair(Certification.class, new CertificationAdapter()), new Pair(TvCertification.class, new CertificationAdapter()), new Pair(MovieCertification.class, new CertificationAdapter()), new Pair(Collection.class, new CollectionProvider()), new Pair(ConsumedEntity.class, new ConsumedEntityLabels<>()), new Pair(ConsumedMovie.class, new ConsumedVideoLabels<>()), new Pair(ConsumedEpisode.class, new ConsumedVideoLabels<>()), new Pair(ConsumedVideo.class, new ConsumedVideoLabels<>()), new Pair(Country.class, new CountryProvider()), new Pair(ExploreBlock.class, new ExploreBlockAdapter()), new Pair(Genre.class, new GenreProvider()), new Pair(ListUser_Aggregation.class, new ListUserAggregationStrategy()), new Pair(Movie.class, new MovieLabels()), new Pair(MovieStatus.class, new MovieStatusAdapter()), new Pair(Person.class, new PersonAdapter()), new Pair(Post.class, new PostAdapter()), new Pair(ProductionCompany.class, new ProductionCompanyAdapter()), new Pair(Show.class, new ShowAdapter()), new Pair(ShowEpisode.class, new WatchedEpisodesStats()), new Pair(ShowStatus.class, new ShowStatusAdapter()), new Pair(Timezone.class, new TimezoneProvider()), new Pair(TvNetwork.class, new TvNetworkProvider()), new Pair(WorkedOn_Aggregation.class, new WorkedOnAggregationStrategy()));
    }
}
