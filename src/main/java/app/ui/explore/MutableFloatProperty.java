package app.ui.explore;

import androidx.dynamicanimation.animation.FloatValueHolder;

import app.dataflow.MutableField;

/**
 * Lets dynamic animations read and write a MutableField. The field must hold a Number, and writes
 * store a Float.
 */
public final class MutableFloatProperty extends FloatValueHolder {
    public final MutableField value;

    public MutableFloatProperty(MutableField value) {
        this.value = value;
    }

    @Override // androidx.dynamicanimation.animation.FloatValueHolder
    public float getValue() {
        return ((Number) this.value.getValue()).floatValue();
    }

    @Override // androidx.dynamicanimation.animation.FloatValueHolder
    public void setValue(float f) {
        this.value.setValue(Float.valueOf(f));
    }
}
