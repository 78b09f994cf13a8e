/*
 * Two-argument function with a work-context receiver that returns a country's name observable;
 * CertificationView flat-maps a certification's country through it.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryNameMapper extends Lambda implements Function2 {
    public static final CountryNameMapper INSTANCE = new CountryNameMapper();

    public CountryNameMapper() {
        super(2);
    }

    @Override
    public Observable invoke(Object obj, Object obj2) {
        Country c = (Country) obj2;
        Intrinsics.checkNotNullParameter((WorkContext) obj, "$receiver");
        Intrinsics.checkNotNullParameter(c, "c");
        // The receiver is only checked for null; the name comes from the country alone.
        return c.getName();
    }
}
