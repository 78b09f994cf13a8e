package f.a.a.i.parcel;

import android.os.Parcelable;

import app.util.function.Transform;

// Casts saved view states to Parcelable when they are read back from a Bundle
public final class ParcelableCasterAlt implements Transform {
    public static final ParcelableCasterAlt INSTANCE = new ParcelableCasterAlt();

    private ParcelableCasterAlt() {}

    @Override
    public final Object apply(Object object) {
        // A non-Parcelable entry throws ClassCastException here; a null entry is returned as null.
        return (Parcelable) object;
    }
}
