/*
 * Supplies the display setup for certification entities: a shared placeholder badge image, a
 * progress icon, an attributes model whose click action opens the certification, and a count label
 * chosen by certification subtype. The framework gets the attributes model through
 * createEntityList, and getEntitiesLabel turns a flow of counts into localized text.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.MovieCertification;
import com.syvorix.android.femaentities.entities.TvCertification;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.core.DrawableIds;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.menu.icons.ClickHandler;
import app.util.CommonHelpers;

public class CertificationAdapter extends DefaultObjectTypeInfo<Certification> {

    /**
     * Built once when the class loads and returned as the badge for every certification, so
     * application resources must already be reachable at that point.
     */
    public static final Image2 placeholderSource;

    static {
        DrawableSource source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"),
                DrawableIds.certification_placeholder);
        placeholderSource = CommonHelpers.imageOf(source, "source", source);
    }

    @Override
    public Observable<Image2> getProgressSource(Class<? extends Certification> aClass) {
        DrawableSource source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"),
                DrawableIds.ic_certification_black_24dp);
        return CommonHelpers.wrapAsFlow(source, "source", source);
    }

    public static class CertificationEntityAttributes extends EntityAttributes<Certification> {

        @Override
        public Image2 getEntityBadge(Certification value) {
            return placeholderSource;
        }

        @Override
        public Observable getActions(User user, Certification certification) {
            // A constant flow holding one click handler that opens this certification; a new
            // handler is created on each call.
            return FlowKt.of(ClickHandler.factory.createAction(new CertificationOpener(certification)));
        }
    }

    @Override
    public PropertyModel<Certification> createEntityList(Class<? extends Certification> aClass) {
        return new CertificationEntityAttributes();
    }

    @Override
    public Observable<String> getEntitiesLabel(Class<? extends Certification> entityClass, Observable<Long> flow) {
        // Classes are compared by identity, so only MovieCertification and TvCertification
        // themselves get the custom label, and any other class, including a subclass, falls back
        // to the default. For example, MovieCertification with a count of 5 yields the
        // movie-certification plural formatted with 5.
        CertificationLabelFunction lambda;
        if (entityClass == MovieCertification.class) {
            lambda = CertificationLabelFunction.MOVIE;
        } else if (entityClass == TvCertification.class) {
            lambda = CertificationLabelFunction.TV;
        } else {
            return super.getEntitiesLabel(entityClass, flow);
        }
        return flow.mapSafe(lambda);
    }
}
