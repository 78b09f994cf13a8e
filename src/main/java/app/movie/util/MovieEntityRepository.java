/*
 * Sets up the movie app's entity registry on top of an inherited base application object. The
 * constructor builds a bundled background image as an observable. It also prepares the map from
 * entity class to type info but does not compute it yet. getTypeInfos forces that lazy map, which
 * merges the inherited adapter registry with eleven movie entity entries. getEntityConfig and
 * createComponent hand back shared objects instead of building new ones.
 */
package app.movie.util;

import android.graphics.Bitmap;

import app.image.request.IdentifiedImage;
import app.image.request.Image2;
import app.image.source.LocalSource;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.base2.BaseApplication;
import app.resources.SelectionManager;
import app.core2.EntityConfig;
import app.ui.consumption3.ObjectTypeInfo;
import app.entity.action.CertificationEntityType;
import app.entity.action.CollectionEntityType;
import app.entity.action.ConsumedMovieSourceFactory;
import app.entity.action.CountryEntityType;
import app.entity.action.GenreSourceFactory;
import app.entity.action.MovieActionProvider;
import app.entity.action.PersonActionProvider;
import app.entity.action.ProductionCompanyActionProvider;
import app.entity.action.TvNetworkActionProvider;
import com.syvorix.android.femaentities.entities.TvNetwork;
import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Genre;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.MovieCertification;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.ProductionCompany;
import com.syvorix.android.femaentities.entities.TvCertification;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MovieEntityRepository extends app.ui.explore.BaseApplication {
  /**
   * Holds one IdentifiedImage with four sources, largest first, from 2048x1365 down to 768x512.
   * All of them are RGB_565 and all are close to a 3:2 ratio.
   */
  public final Observable<Image2> images;
  /**
   * Kotlin lazy value whose initializer runs once, on the first getTypeInfos call, so the
   * inherited adapterRegistry$delegate is not read during construction.
   */
  public final Lazy attributeProviders;
  /**
   * The translation contributors by user id: (name, e-mail), the app interface's developers map.
   */
  public final Map<String, Pair<String, String>> userMap = developers;

  public MovieEntityRepository(BaseApplication baseApplication) {
    super(baseApplication);
    // Java needs super(...) first, so this null check only runs after the superclass has already
    // received the argument.
    Intrinsics.checkNotNullParameter(baseApplication, "baseApplication");
    // Bundled background image in several resolutions
    List asList = kotlin.collections.CollectionsKt.listOf(new LocalSource[]{new LocalSource(fema.moviesfad.R.drawable.aurora_borealis_2048, 2048, 1365, Bitmap.Config.RGB_565), new LocalSource(fema.moviesfad.R.drawable.aurora_borealis_1536, 1536, 1024, Bitmap.Config.RGB_565), new LocalSource(fema.moviesfad.R.drawable.aurora_borealis_1024, 1024, 683, Bitmap.Config.RGB_565), new LocalSource(fema.moviesfad.R.drawable.aurora_borealis_768, 768, 512, Bitmap.Config.RGB_565)});
    // Both checks are on a string literal and a freshly built list, so they cannot fail here.
    Intrinsics.checkParameterIsNotNull("local://aurora_borealis", "id");
    Intrinsics.checkParameterIsNotNull(asList, "sources");
    this.images = FlowKt.attributeOfValue(new IdentifiedImage("local://aurora_borealis", asList));

    // Adds the movie entity types to the inherited registry
    final class AttributeProvidersInitializer extends Lambda<Map<Class<? extends Object>, ? extends ObjectTypeInfo<? extends Object>>>
        implements Function0<Map<Class<? extends Object>, ? extends ObjectTypeInfo<? extends Object>>> {
      @Override
      public Map<Class<? extends Object>, ? extends ObjectTypeInfo<? extends Object>> invoke() {
        // Reads the inherited registry through its delegate; the raw cast means it must really
        // hold a Map or this throws.
        Map adapterRegistry = (Map) MovieEntityRepository.this.adapterRegistry$delegate.getValue();
        // Exactly eleven slots, one per movie entity class; the three certification classes each
        // get their own CertificationEntityType instance.
        Pair[] pairArr = new Pair[11];
        Class<Certification> cls = Certification.class;
        Pair pair = new Pair(cls, new CertificationEntityType());
        pairArr[0] = pair;
        Class<TvCertification> cls2 = TvCertification.class;
        Pair pair2 = new Pair(cls2, new CertificationEntityType());
        pairArr[1] = pair2;
        Class<MovieCertification> cls3 = MovieCertification.class;
        Pair pair3 = new Pair(cls3, new CertificationEntityType());
        pairArr[2] = pair3;
        Class<Collection> cls4 = Collection.class;
        Pair pair4 = new Pair(cls4, new CollectionEntityType());
        pairArr[3] = pair4;
        Class<ConsumedMovie> cls5 = ConsumedMovie.class;
        Pair pair5 = new Pair(cls5, new ConsumedMovieSourceFactory());
        pairArr[4] = pair5;
        Class<Country> cls6 = Country.class;
        Pair pair6 = new Pair(cls6, new CountryEntityType());
        pairArr[5] = pair6;
        Class<Genre> cls7 = Genre.class;
        Pair pair7 = new Pair(cls7, new GenreSourceFactory());
        pairArr[6] = pair7;
        Class<Movie> cls8 = Movie.class;
        Pair pair8 = new Pair(cls8, new MovieActionProvider());
        pairArr[7] = pair8;
        Class<Person> cls9 = Person.class;
        Pair pair9 = new Pair(cls9, new PersonActionProvider());
        pairArr[8] = pair9;
        Class<ProductionCompany> cls10 = ProductionCompany.class;
        Pair pair10 = new Pair(cls10, new ProductionCompanyActionProvider());
        pairArr[9] = pair10;
        pairArr[10] = new Pair(TvNetwork.class, new TvNetworkActionProvider());
        Map map = kotlin.collections.MapsKt.mapOf(pairArr);
        Intrinsics.checkNotNullParameter(adapterRegistry, "$this$plus");
        Intrinsics.checkNotNullParameter(map, "map");
        // Copying first leaves the inherited map untouched. putAll then replaces the value of any
        // class already present, which keeps that key at its old position, while new classes are
        // appended in the order above.
        LinkedHashMap linkedHashMap = new LinkedHashMap(adapterRegistry);
        linkedHashMap.putAll(map);
        return linkedHashMap;
      }

      public AttributeProvidersInitializer() {
        super(0);
      }
    }
    this.attributeProviders = kotlin.LazyKt.lazy(new AttributeProvidersInitializer());
  }

  /**
   * The inherited registry with the movie entity types added (attributeProviders).
   */
  @Override
  public Map<Class<? extends Object>, ? extends ObjectTypeInfo<? extends Object>> getTypeInfos() {
    // The first call runs AttributeProvidersInitializer; later calls return the same merged
    // LinkedHashMap instance.
    return (Map) this.attributeProviders.getValue();
  }

  @Override
  public EntityConfig getEntityConfig() {
    // Returns the shared static EntityConfig.instance, so every repository sees the same config
    // object.
    return EntityConfig.instance;
  }

  @Override
  public SelectionManager createComponent() {
    // Creates nothing itself: each call hands back whatever SelectionStore.lazyStore holds, cast
    // to SelectionManager.
    return (SelectionManager) SelectionStore.lazyStore.getValue();
  }
}
