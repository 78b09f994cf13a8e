/*
 * Supplies display behaviour for Person entities. It gives a placeholder drawable as each entity's
 * badge and a person icon as the progress source. It also gives a pluralised people count label,
 * produced by mapping the count stream through PersonCountTextFormatter.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Person;

import app.core.DrawableIds;
import app.data.async.Observable;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.util.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

public class PersonAdapter extends DefaultObjectTypeInfo<Person> {

    public static class PersonPlaceholderHandler extends EntityAttributes {
        /**
         * Built once in the static initializer when the class first loads, so the application
         * resources must be reachable by then. Every handler returns this same image.
         */
        public static final Image2 placeholder;

        static {
            DrawableSource source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"),
                    DrawableIds.person_placeholder);
            placeholder = CommonHelpers.wrapWithKey(source, "source", source);
        }

        @Override
        public Image2 getEntityBadge(Object value) {
            return placeholder;
        }
    }

    @Override
    public Observable<Image2> getProgressSource(Class<? extends Person> entityClass) {
        // Unlike the shared placeholder, a new drawable source for the person icon is built on
        // each call.
        DrawableSource source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"),
                DrawableIds.ic_person_black_24dp);
        return CommonHelpers.wrapAsFlow2(source, "source", source);
    }

    @Override
    public PropertyModel<Person> createEntityList(Class<? extends Person> entityClass) {
        return new PersonPlaceholderHandler();
    }

    @Override
    public Observable<String> getEntitiesLabel(Class<? extends Person> entityClass, Observable<Long> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        // Each count the entities stream emits is turned into its label by the shared formatter
        // instance.
        return entities.mapSafe(PersonCountTextFormatter.INSTANCE);
    }
}
