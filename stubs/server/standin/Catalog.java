// Part of the stand-in server (StandInServer): the catalog of movies, people and the rest that
// the entities and service APIs answer from, read from catalog.json beside this file, in the
// entity-map form that the app reads ({uid: {attribute: value}}).
package standin;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Catalog {
    /** Every catalog entity by uid. */
    public final JSONObject entities;

    private Catalog(JSONObject entities) {
        this.entities = entities;
    }

    static Catalog load() throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream("/standin/catalog.json")) {
            return new Catalog(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
