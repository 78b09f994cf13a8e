/*
 * Resolves a short identifier to an entity uid, then records the identifier on that entity.
 * createDownloader builds a GET request whose path comes from buildPathSegments and whose
 * identifier parameter comes from addShortIdParam; subclasses may override either hook. download
 * runs the inherited download, which turns the returned uid into an entity through getEntity. It
 * then calls applyShortId with the server time in milliseconds. A response without a server time
 * ends in IllegalStateException.
 */
package app.entity.request;

import java.util.Date;

import app.entity.Entity;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.devices.disconnect.RegisteredStrings;
import app.download.api.ApiDownloadResult;
import app.ui.explore.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

public abstract class ShortIdRequest<E extends Entity> extends BaseEntityRequest {
    public ShortIdRequest(String identifier, String basePathName) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(basePathName, "basePathName");
        this.identifier = identifier;
        this.basePath = basePathName;
    }

    public void addShortIdParam(ApiRequest request, String identifier) {
        Intrinsics.checkNotNullParameter(request, "downloader");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        request.addParam("short_id", identifier, HttpParamType.GET);
    }

    public String[] buildPathSegments(String basePathName) {
        Intrinsics.checkNotNullParameter(basePathName, "basePathName");
        return new String[]{basePathName, "uidByShortId"};
    }

    /**
     * The default only checks its arguments; subclasses that keep the short id on the entity
     * override this.
     */
    public void applyShortId(E e, String identifier, long ts) {
        Intrinsics.checkNotNullParameter(e, "entity");
        Intrinsics.checkNotNullParameter(identifier, "shortId");
    }

    @Override
    public HttpRequest createDownloader() {
        // For example, basePath "movie" with the default hook gives the path segments movie and
        // uidByShortId.
        ApiRequest e = new ApiRequest(null, 1, buildPathSegments(basePath));
        e.setMethod(HttpMethod.GET);
        addShortIdParam(e, identifier);
        return e;
    }

    @Override
    public EntityResponse<E> download(RegisteredStrings httpDownloader) {
        try {
            Intrinsics.checkNotNullParameter(httpDownloader, "httpDownloader");
            EntityResponse<E> ret = super.download(httpDownloader);
            E e = ret.entity;
            String sid = this.identifier;
            // The server time of the uid response becomes the timestamp of the stored short id.
            Date serverTime = ret.getResponse().serverTime;
            if (serverTime == null) {
                throw new IllegalStateException("serverTime == null");
            }
            Intrinsics.checkNotNullExpressionValue(serverTime, "ret.response.serverTime");
            // getTime gives milliseconds since the epoch.
            applyShortId(e, sid, serverTime.getTime());
            return ret;
        } catch (Throwable thrown) {
            // Checked exceptions from the inherited download are rethrown with their original
            // type, so this override declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ApiDownloadResult request(HttpRequest request) {
        // No try block is needed here because download declares no checked exceptions.
        return download((RegisteredStrings) request);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Sent to the server by addShortIdParam, and passed on to applyShortId after a successful
     * download.
     */
    public final String identifier;
    /**
     * First path segment of the lookup endpoint, given to buildPathSegments.
     */
    public final String basePath;
}
