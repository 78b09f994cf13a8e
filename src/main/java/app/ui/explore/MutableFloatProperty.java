/*
 * Exposes a MutableField that holds a number as a FloatPropertyCompat, so a dynamic animation can
 * read and write the field directly. The target object passed to getValue and setValue is ignored.
 */
package app.ui.explore;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import app.dataflow.MutableField;

public final class MutableFloatProperty extends FloatPropertyCompat<Object> {
    public final MutableField value;

    public MutableFloatProperty(MutableField value) {
        super("value");
        this.value = value;
    }

    @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
    public float getValue(Object object) {
        // Any Number subtype can be read, but setValue always stores a Float.
        return ((Number) this.value.getValue()).floatValue();
    }

    @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
    public void setValue(Object object, float f) {
        this.value.setValue(Float.valueOf(f));
    }
}
