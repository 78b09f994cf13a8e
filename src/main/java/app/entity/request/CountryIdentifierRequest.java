/*
 * Resolves a country identifier to a Country through ShortIdRequest's flow, but with a different
 * endpoint and parameter. The request goes to country/uidByIdentifier with an "identifier" query
 * parameter instead of uidByShortId with "short_id". applyShortId is not overridden, so the base
 * version runs and stores nothing on the returned country.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.Country;

import app.http.HttpParamType;
import app.ui.explore.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

public final class CountryIdentifierRequest extends ShortIdRequest<Country> {

    public CountryIdentifierRequest(String identifier) {
        super(identifier, "country");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
    }

    @Override
    public void addShortIdParam(ApiRequest r, String identifier) {
        Intrinsics.checkNotNullParameter(r, "downloader");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        r.addParam("identifier", identifier, HttpParamType.GET);
    }

    @Override
    public String[] buildPathSegments(String basePathName) {
        Intrinsics.checkNotNullParameter(basePathName, "basePathName");
        return new String[]{basePathName, "uidByIdentifier"};
    }

    @Override
    public Country getEntity(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return Country.Companion.getInstance(uid);
    }
}
