package f.a.a.i.parcel;

import android.os.Parcelable;

import app.util.function.Transform;

// Casts saved view states to Parcelable when they are written to a Bundle
public final class ParcelableCaster implements Transform {
    public static final ParcelableCaster INSTANCE = new ParcelableCaster();

    private ParcelableCaster() {}

    @Override
    public final Object apply(Object object) {
        // A value that is not Parcelable throws ClassCastException here; null passes through
        // unchanged.
        return (Parcelable) object;
    }
}
