/*
 * Builds the server request for one show. The constructor hands the show to EntityBasedRequest,
 * and buildRequest turns a show into an ApiRequest for the given account handling mode.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.Show;

import app.devices.disconnect.RegisteredStrings;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.ui.explore.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reloads a show by uid with GET show/get, sending the uid as the "show" parameter.
 */
public final class ShowRequest extends EntityBasedRequest<Show> {
    @Override
    public RegisteredStrings buildRequest(Show entity, int accountHandlingMode) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        ApiRequest r = new ApiRequest(null, accountHandlingMode, "show/get");
        r.setMethod(HttpMethod.GET);
        // With HttpParamType.GET the uid goes into the query string.
        r.addParam("show", entity.getUid(), HttpParamType.GET);
        return r;
    }

    public ShowRequest(Show show) {
        // Java requires super first, so a null show reaches EntityBasedRequest before the check
        // below throws.
        super(show);
        Intrinsics.checkNotNullParameter(show, "show");
    }
}
