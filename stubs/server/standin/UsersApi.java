// Part of the stand-in server (StandInServer): the users API (https://api.users.example), a
// sign-in service that is not rebuilt: accounts, tokens and devices kept in memory.
package standin;

public class UsersApi implements Exchange.Api {

    /** The uid of the user whose token the request carries (Fema-Login-Token). */
    public String userUid(Exchange request) throws Exchange.ApiError {
        throw new Exchange.ApiError(401, "InvalidLoginToken", "Invalid login token");
    }

    @Override
    public Object answer(Exchange request) throws Exception {
        throw new Exchange.ApiError(404, null, "No such call: " + request.path);
    }
}
