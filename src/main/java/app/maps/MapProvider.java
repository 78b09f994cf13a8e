package app.maps;

import app.ui.dataflow.collect.factory.MapCreator;

/**
 * Holds the app-wide map factory, set once at startup (app.core.AppSetup).
 */
public final class MapProvider {
    public static MapCreator factory;

    private MapProvider() {
    }
}
