/*
 * Looks up the uid of a TV or movie certification from a country and a value, then turns that uid
 * into a Certification. createDownloader builds a GET request to certification/uidByInfo carrying
 * type, country and value as query parameters. The inherited download passes the returned uid to
 * getEntity, which asks the stored certification type for the instance.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.MovieCertification;
import com.syvorix.android.femaentities.entities.TvCertification;

import app.entity.EntityType2;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.ui.explore.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

public final class CertificationLookupRequest extends BaseEntityRequest<Certification> {
    /**
     * Must equal TvCertification.Companion or MovieCertification.Metadata, because
     * createDownloader accepts no other value.
     */
    public final EntityType2<? extends Certification> certificationType;
    public final String country;
    public final String value;

    public CertificationLookupRequest(EntityType2<? extends Certification> certificationType, String country, String value) {
        Intrinsics.checkNotNullParameter(certificationType, "certificationType");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(value, "value");
        this.certificationType = certificationType;
        this.country = country;
        this.value = value;
    }

    @Override
    public Certification getEntity(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        EntityType2<? extends Certification> certificationType = this.certificationType;
        // The instance comes from the same type that chose the type parameter, so a tv lookup
        // yields a TV certification.
        return certificationType.getInstance(uid);
    }

    @Override
    public HttpRequest createDownloader() {
        String type;
        ApiRequest r = new ApiRequest(null, 1, "certification", "uidByInfo");
        r.setMethod(HttpMethod.GET);
        EntityType2<? extends Certification> entityType = certificationType;
        // For example, TvCertification.Companion sends type=tv and MovieCertification.Metadata
        // sends type=movie; any other type throws IllegalStateException before any parameter is
        // added.
        if(Intrinsics.areEqual(entityType,TvCertification.Companion))
            type = "tv";
        else if(Intrinsics.areEqual(entityType,MovieCertification.Metadata))
            type="movie";
        else
            throw new IllegalStateException();

        r.addParam("type", type, HttpParamType.GET);
        r.addParam("country", this.country, HttpParamType.GET);
        r.addParam("value", this.value, HttpParamType.GET);
        return r;
    }
}
