/*
 * Predicate over a release-info signal. It returns false only for a Loaded signal whose value is
 * an empty collection, and true for any signal that is not Loaded.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.ReleaseInfo;

import java.util.Collection;
import java.util.List;

import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonEmptyReleaseFilter extends Lambda implements Function1 {
    public static final NonEmptyReleaseFilter INSTANCE = new NonEmptyReleaseFilter();

    public NonEmptyReleaseFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(Object obj) {
        Signal imri = (Signal) obj;
        Intrinsics.checkNotNullParameter(imri, "imri");
        // A signal that is not Loaded passes. For example, Loaded with zero items gives false and
        // Loaded with two gives true.
        if (imri instanceof Loaded) {
            Loaded loaded = (Loaded) imri;
            // The loaded value must be a Collection; a null value throws on isEmpty.
            if (((Collection) loaded.value).isEmpty()) {
                return false;
            }
            return true;
        }
        return true;
    }
}
