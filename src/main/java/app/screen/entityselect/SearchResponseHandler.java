/*
 * Handles the result of an entity request. On success it navigates the router stack item to the
 * returned entity; on an ApiException it shows an error on that item, with a message and a retry
 * action. The retry, RouterNavigateAction, reuses this handler's item, request and loading layout
 * to run the load again. The field named handler holds the request and the field named request
 * holds the loading layout, and RouterNavigateAction relies on that pairing.
 */
package app.screen.entityselect;

import app.core.StringResources2;
import app.entity.Entity;
import app.entity.request.BaseEntityRequest;
import app.ui.gallery.StatefulLayout;
import app.util.ViewUtils;
import com.syvorix.android.everyfad.screen.EveryFadWebsiteRouterStackItem;
import fema.response.HttpResponse;
import fema.response.error.ApiError;
import fema.response.exception.ApiException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchResponseHandler extends Lambda<Unit> implements Function1<BaseEntityRequest.EntityResponse<? extends Entity>, Unit> {

    public final EveryFadWebsiteRouterStackItem item;

    public final BaseEntityRequest handler;

    public final StatefulLayout request;

    public SearchResponseHandler(EveryFadWebsiteRouterStackItem everyFadWebsiteRouterStackItem, BaseEntityRequest baseEntityRequest, StatefulLayout galleryLoadingView) {
        super(1);
        this.item = everyFadWebsiteRouterStackItem;
        this.handler = baseEntityRequest;
        this.request = galleryLoadingView;
    }

    public final Unit invoke(BaseEntityRequest.EntityResponse<? extends Entity> response) {
        try {
            Intrinsics.checkNotNullExpressionValue(response, "response");
            // raises the request's failure as an ApiException, if any
            response.getResponse();
            Entity entity = response.entity;
            // A response that raised no error must carry an entity. A null here throws a
            // non-ApiException, which the catch below does not handle.
            Intrinsics.checkNotNull(entity);
            EveryFadWebsiteRouterStackItem.navigateToEntity(this.item, entity);
        } catch (ApiException e) {
            // Only ApiException is caught, so any other failure propagates out of invoke.
            EveryFadWebsiteRouterStackItem.showErrorOnItem(this.item, new RouterNavigateAction(this), this.request, toStr(e));
        }
        return Unit.INSTANCE;
    }

    private final String toStr(ApiException apiException) {
        String str;
        HttpResponse optResponse = apiException.optResponse();
        // A 404 status wins over any error message in the body and gives the not-found text.
        if (optResponse != null && optResponse.statusCode == 404) {
            return ViewUtils.getString(StringResources2.everyfad_entity_not_found);
        }
        ApiError optFemaError = apiException.optFemaError();
        // Falls back to the common error text when there is no error body or its message is null.
        // An error whose message is "Bad id" shows that text unchanged.
        if (optFemaError == null || (str = optFemaError.message) == null) {
            str = ViewUtils.getString(StringResources2.utils_common_error);
        }
        Intrinsics.checkNotNullExpressionValue(str, "e.optFemaError()?.messag\u2026ils_common_error.strRes()");
        return str;
    }
}
