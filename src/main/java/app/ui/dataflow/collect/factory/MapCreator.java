package app.ui.dataflow.collect.factory;

import java.util.Map;

/**
 * Creates the maps the app fills, choosing the kind of map from the expected size and whether the
 * map must keep insertion order (app.ui.maps.MapFactory).
 */
public interface MapCreator {
    <K, V> Map<K, V> create(int expectedSize, boolean requiresOrder);
}
