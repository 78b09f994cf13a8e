/*
 * Fetches a known person by uid with a GET to person/get, sending the uid as the "person" query
 * parameter. EntityBasedRequest supplies the account handling mode and resolves the returned
 * entity map.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.Person;

import app.devices.disconnect.RegisteredStrings;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.ui.explore.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

public final class PersonRequest extends EntityBasedRequest<Person> {
    @Override
    public RegisteredStrings buildRequest(Person entity, int accountHandlingMode) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        ApiRequest r = new ApiRequest(null, accountHandlingMode, "person/get");
        r.setMethod(HttpMethod.GET);
        r.addParam("person", entity.getUid(), HttpParamType.GET);
        return r;
    }

    public PersonRequest(Person person) {
        super(person);
        Intrinsics.checkNotNullParameter(person, "entity");
    }
}
