/*
 * Selection manager for movies. lazyStore builds its store on first access through
 * SelectionStoreInitializer. The constructor forwards the selector and the selected-entities
 * field, adding fixed third and fourth arguments.
 */
package app.movie.util;

import app.dataflow.MutableField;
import app.resources.SelectionManager;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SelectionStore extends SelectionManager {
  public static final SelectionStore instance = null;
  public static final Lazy lazyStore = kotlin.LazyKt.lazy(SelectionStoreInitializer.INSTANCE);

  public SelectionStore(Function1 selector, MutableField selectedEntities, DefaultConstructorMarker marker) {
    super(selector, selectedEntities, null, 4);
  }
}
