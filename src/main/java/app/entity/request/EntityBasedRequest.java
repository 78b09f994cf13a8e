/*
 * Base for requests that refresh one known entity. The subclass builds a request from the entity,
 * and the response is parsed as an entity map and handed to EntityResolver. createDownloader
 * always calls buildRequest with account handling mode 2. The request method runs
 * EntityMapDownloadParser, resolves the parsed entities under the result's tag, and returns a
 * TokenResult with no exception. createResult wraps a given response and exception in the same
 * TokenResult type.
 */
package app.entity.request;

import fema.response.exception.ApiException;
import app.account.session.TokenResult;
import app.account.session.UserRequest;
import app.base.http.UserUidHttpResponse;
import app.devices.disconnect.RegisteredStrings;
import app.download.api.ApiDownloadResult;
import app.entity.Entity;
import app.entity.EntityResolver;
import app.http.HttpRequest;
import entity.map.parse.EntityMapDownloadParser;
import fema.response.FemaResponse;
import kotlin.jvm.internal.Intrinsics;

public abstract class EntityBasedRequest<T extends Entity> extends UserRequest {
    /**
     * Set once in the constructor; every downloader built by createDownloader refers to this same
     * entity.
     */
    public final T entity;

    public abstract RegisteredStrings buildRequest(T entity, int accountHandlingMode);

    @Override
    public HttpRequest createDownloader() {
        return buildRequest(entity, 2);
    }

    @Override
    public ApiDownloadResult request(HttpRequest request) throws ApiException, InterruptedException {
        RegisteredStrings httpDownloader = (RegisteredStrings) request;
        Intrinsics.checkNotNullParameter(httpDownloader, "httpDownloader");
        // execute both downloads and parses; the parser is given "entities_map" as its first name
        // list and "additional_entities_maps" as its second.
        UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult> ret = (UserUidHttpResponse) new EntityMapDownloadParser(httpDownloader, kotlin.collections.CollectionsKt.listOf("entities_map"), kotlin.collections.CollectionsKt.listOf("additional_entities_maps")).execute();
        Intrinsics.checkNotNullExpressionValue(ret, "response");
        String tag = ret.getData().tag;
        EntityResolver er = new EntityResolver(tag, true);
        // The parsed entities go to the resolver rather than into the returned result, which only
        // carries the response.
        er.resolveEntities(ret.getData().entities);
        return new TokenResult<>(ret, null);
    }

    @Override
    public ApiDownloadResult createResult(FemaResponse response, Exception exception) {
        return new TokenResult<EntityMapDownloadParser.EntityMapResult, UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult>>((UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult>) response, exception);
    }

    public EntityBasedRequest(T entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        this.entity = entity;
    }
}
