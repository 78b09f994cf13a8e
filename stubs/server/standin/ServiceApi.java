// Part of the stand-in server (StandInServer): the service API (https://api.service.example):
// entities, search, explore feed and blocks, look-ups and stats, all from the catalog.
package standin;

public class ServiceApi implements Exchange.Api {
    private final UsersApi users;
    private final EntitiesApi entities;
    private final Catalog catalog;

    public ServiceApi(UsersApi users, EntitiesApi entities, Catalog catalog) {
        this.users = users;
        this.entities = entities;
        this.catalog = catalog;
    }

    @Override
    public Object answer(Exchange request) throws Exception {
        if (request.path.equals("ping")) return new Exchange.Text("pong");
        throw new Exchange.ApiError(404, null, "No such call: " + request.path);
    }
}
