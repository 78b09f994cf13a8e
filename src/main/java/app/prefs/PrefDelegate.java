/*
 * Wraps a preference field so that readers see defaultValue in place of null. Reads go through
 * transform. getUnsafeMutable lazily builds a two-way mapped view of the same raw field, which
 * substitutes the default on read and passes writes through. getRawValue exposes the untransformed
 * field.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.dataflow.MutableField;
import field.transform.AbstractMappedField;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * A delegate for {@link SharedPreferences} values which presents a non-null API,
 * returning {@link #defaultValue} whenever the raw value is null.
 */
public final class PrefDelegate<T> extends AbstractMappedField<T, T>
        implements FlowProvider<T> {

    // Reflection metadata of the lazily created unsafeMutable property
    public static final KProperty[] DELEGATED_PROPERTIES;

    static {
        // Builds the one-element array of property metadata; getUnsafeMutable reads entry 0 of it.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrefDelegate.class), "unsafeMutable",
                "getUnsafeMutable()Lcom/syvorix/dataflow/MutableField;");
        Reflection.property1(reference);
        properties[0] = reference;
        DELEGATED_PROPERTIES = properties;
    }

    public final PreferenceField<T> rawField;
    public final SharedPreferences preferences;
    public final String key;
    public final T defaultValue;

    public PrefDelegate(PreferenceField<T> rawValue, SharedPreferences preferences, String key, T defaultValue) {
        super(rawValue);
        Intrinsics.checkParameterIsNotNull(rawValue, "rawValue");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A non-null default means transform never yields null.
        Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
        this.rawField = rawValue;
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        // The mapped view is built only on the first getUnsafeMutable call and is then reused.
        this.lazyUnsafeMutable = kotlin.LazyKt.lazy(new UnsafeMutableInitializer<>(this));
    }

    @Override
    public T transform(T value) {
        // For example, with defaultValue 0 a stored null reads as 0 and a stored 7 reads as 7.
        return value == null ? defaultValue : value;
    }

    @Override
    public PreferenceField<T> getRawValue() {
        return rawField;
    }

    public final Lazy<MutableField<T>> lazyUnsafeMutable;

    /**
     * Creates a two-way mapping of {@link #rawField} that substitutes {@link #defaultValue} for null
     */
    public static final class UnsafeMutableInitializer<T> extends Lambda<MutableField<T>> implements Function0<MutableField<T>> {

        public final PrefDelegate<T> owner;

        @Override
        public MutableField<T> invoke() {
            // DefaultValueMapper gives reads the same null-to-default rule as transform.
            // IdentityMapper passes writes through unchanged and rejects null, so writing null
            // through this view is rejected.
            return (MutableField<T>) owner.rawField.mapBidirectional((kotlin.jvm.functions.Function1) new DefaultValueMapper(this), (kotlin.jvm.functions.Function1) IdentityMapper.INSTANCE);
        }

        public UnsafeMutableInitializer(PrefDelegate<T> owner) {
            super(0);
            this.owner = owner;
        }
    }

    @Override
    public MutableField<T> getUnsafeMutable() {
        KProperty property = DELEGATED_PROPERTIES[0];
        // Repeated calls return the same instance that the lazy holder cached.
        return lazyUnsafeMutable.getValue();
    }

}
