/*
 * Describes the request that fetches one movie: a GET to movie/get with the movie's uid as a query
 * parameter. buildRequest receives the entity and an int, and the int is passed straight into the
 * ApiRequest.
 */
package app.movie.request;

import com.syvorix.android.femaentities.entities.Movie;

import app.devices.disconnect.RegisteredStrings;
import app.ui.explore.ApiRequest;
import app.entity.request.EntityBasedRequest;
import app.entity.Entity;
import app.http.HttpMethod;
import app.http.HttpParamType;

import kotlin.jvm.internal.Intrinsics;

public final class MovieGetRequest extends EntityBasedRequest {
    public MovieGetRequest(Movie movie) {
        super(movie);
        Intrinsics.checkNotNullParameter(movie, "entity");
    }

    @Override
    public RegisteredStrings buildRequest(Entity entity, int i) {
        Movie movie = (Movie) entity;
        Intrinsics.checkNotNullParameter(movie, "entity");
        ApiRequest everyfadApiRequest = new ApiRequest(null, i, "movie/get");
        everyfadApiRequest.setMethod(HttpMethod.GET);
        // Here the plain uid is sent, not the latest uid.
        everyfadApiRequest.addParam("movie", movie.getUid(), HttpParamType.GET);
        return everyfadApiRequest;
    }
}
