/*
 * Builds the movie selection store on the first use of SelectionStore.lazyStore. The selection is
 * kept as a string set in the default shared preferences under a resource key and defaults to the
 * empty set. It is mapped both ways, first between strings and keys, then to a set of entities.
 * MovieInstanceFilter serves as the selector.
 */
package app.movie.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.base2.BaseApplication;
import app.dataflow.MutableField;
import app.prefs.PreferenceField;
import app.prefs.SharedPrefField;
import app.prefs.StringSetPrefReader;
import app.prefs.StringSetPrefWriter;
import app.resources.KeysToStrings;
import app.resources.ParseStringsToKeys;
import app.util.ViewUtils;
import fema.moviesfad.R;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectionStoreInitializer extends Lambda<SelectionStore> implements Function0<SelectionStore> {
  public static final SelectionStoreInitializer INSTANCE;

  public SelectionStore invoke() {
    MovieInstanceFilter selector = MovieInstanceFilter.INSTANCE;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.get());
    String key = ViewUtils.getString(R.string.moviesfad_preference_key_selected_movies);
    EmptySet defaultValue = EmptySet.INSTANCE;
    StringSetPrefReader reader = new StringSetPrefReader();
    StringSetPrefWriter writer = new StringSetPrefWriter();
    // Each mapBidirectional pairs a read mapping with a write mapping, so a value written to the
    // resulting field goes back through the same chain to the preference.
    MutableField selectedEntities = ViewUtils.withDefault(
            (PreferenceField) new SharedPrefField<>(preferences, key, reader, writer), defaultValue).getUnsafeMutable()
            .mapBidirectional(ParseStringsToKeys.INSTANCE, KeysToStrings.INSTANCE)
            .mapBidirectional(SetIdentityMapper.INSTANCE, MovieSetMapper.INSTANCE);
    return new SelectionStore(selector, selectedEntities, null);
  }

  public SelectionStoreInitializer() {
    super(0);
  }

  static {
    INSTANCE = new SelectionStoreInitializer();
  }
}
