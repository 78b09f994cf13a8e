/*
 * No-argument function bound to one attribute; it returns true while that attribute's current
 * signal is an AttributeLoader2 instance.
 */
package app.entity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadedCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final Attribute<?> attribute;

    @Override
    public Boolean invoke() {
        return attribute.getValue2() instanceof AttributeLoader2;
    }

    public LoadedCheck(Attribute<?> attribute) {
        super(0);
        this.attribute = attribute;
    }
}
