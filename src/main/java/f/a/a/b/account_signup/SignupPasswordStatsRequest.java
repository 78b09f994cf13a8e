/*
 * Builds the POST request that sends a password as a form parameter to the password stats
 * endpoint, with a timeout of 1000.
 */
package f.a.a.b.account_signup;

import app.devices.disconnect.RegisteredStrings;
import app.net.password.PasswordStatsRequest;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;

public class SignupPasswordStatsRequest extends PasswordStatsRequest {

    /**
     * The password is handed to the superclass, which supplies the password field read in
     * createDownloader.
     */
    public SignupPasswordStatsRequest(PasswordStatsTask task, String password) {
        super(password);
    }

    @Override
    public HttpRequest createDownloader() {
        HttpRequest ret = new RegisteredStrings(1, "https://api.users.example", "password/stats");
        ret.setMethod(HttpMethod.POST);
        ret.addParam("password", password, HttpParamType.POST);
        ret.timeout = 1000;
        return ret;
    }
}
