/*
 * The value selector that PropertyBinder.render passes to bindProperty for every property except
 * SELECTED. It asks the binder's model for that property's value, given a user and an entity.
 */
package app.entity.display2;

import com.syvorix.android.femaentities.entities.User;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Selects the value of a property from the model of a {@link PropertyBinder}.
 */
public final class ModelBinding extends Lambda implements Function2 {
    public final PropertyBinder binder;
    public final PropertyKey property;

    @Override
    public Object invoke(Object p1, Object p2) {
        User u = (User) p1;
        // The model is read from the binder at each call, so after setModel the new model answers.
        return this.binder.model.getProperty(this.property, u, p2);
    }

    public ModelBinding(PropertyBinder binder, PropertyKey property) {
        super(2);
        this.binder = binder;
        this.property = property;
    }
}
