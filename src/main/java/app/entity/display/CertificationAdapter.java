package app.entity.display;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.MovieCertification;
import com.syvorix.android.femaentities.entities.TvCertification;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.base.data.image.model.Image;
import app.image.source.DrawableSource;
import app.core.DrawableIds;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.menu.icons.ClickHandler;
import app.util.GeneratedOutlineSupport;

/**
 * Display adapter for certifications: a fixed placeholder image, a progress icon, click handling
 * and count labels for movie and TV certifications.
 */
public class CertificationAdapter extends DefaultObjectTypeInfo<Certification> {

    /**
     * Built once when the class is initialised and shared by every CertificationEntityAttributes,
     * so the lookup is not repeated per item.
     */
    public static final Image placeholderSource;

    static {
        DrawableSource source = new DrawableSource(GeneratedOutlineSupport.x("BaseApplication.get()", "BaseApplication.get().resources"),
                DrawableIds.certification_placeholder);
        placeholderSource = GeneratedOutlineSupport.g(source, "source", source);
    }

    @Override
    public Observable<Image> getProgressSource(Class<? extends Certification> aClass) {
        DrawableSource source = new DrawableSource(GeneratedOutlineSupport.x("BaseApplication.get()", "BaseApplication.get().resources"),
                DrawableIds.ic_certification_black_24dp);
        return GeneratedOutlineSupport.e(source, "source", source);
    }

    /**
     * Every certification shows the same placeholder, whatever value is passed in.
     */
    public static class CertificationEntityAttributes extends EntityAttributes {

        @Override
        public Image getSource(Object value) {
            return placeholderSource;
        }

        @Override
        public Observable toViewModel(User user, Object value) {
            Certification certification = (Certification) value;
            return FlowKt.of(ClickHandler.factory.createAction(new CertificationOpener(certification)));
        }
    }

    @Override
    public PropertyModel<Certification> createEntityList(Class<? extends Certification> aClass) {
        return new CertificationEntityAttributes();
    }

    @Override
    public Observable<String> getEntitiesLabel(Class<? extends Certification> entityClass, Observable<Long> flow) {
        CertificationLabelFunction lambda;
        // The class is compared with ==, so only these exact classes get a dedicated label.
        // Subclasses and other certification types fall through to the default label.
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
