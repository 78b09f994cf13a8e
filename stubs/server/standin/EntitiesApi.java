// Part of the stand-in server (StandInServer): the entities API (https://api.entities.example):
// sync of each user's events and entities, and entity attributes from the catalog.
package standin;

public class EntitiesApi implements Exchange.Api {
    private final UsersApi users;
    private final Catalog catalog;

    public EntitiesApi(UsersApi users, Catalog catalog) {
        this.users = users;
        this.catalog = catalog;
    }

    @Override
    public Object answer(Exchange request) throws Exception {
        throw new Exchange.ApiError(404, null, "No such call: " + request.path);
    }
}
