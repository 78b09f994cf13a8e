/*
 * Selects one ISO 639 code of a Language as an observable string, through four shared instances.
 * FIRST (id 0) calls getIso639_1, SECOND (1) getIso639_2B, THIRD (2) getIso639_2T and FOURTH (3)
 * getIso639_3. The work context is null-checked and not used otherwise.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Language;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageCodeLambda extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Language, Observable<? extends String>> {
    public static final LanguageCodeLambda FIRST = new LanguageCodeLambda(0);
    /**
     * The constants are declared out of order, but each one's id matches its name, so FOURTH is id
     * 3, not 1.
     */
    public static final LanguageCodeLambda FOURTH = new LanguageCodeLambda(3);
    public static final LanguageCodeLambda SECOND = new LanguageCodeLambda(1);
    public static final LanguageCodeLambda THIRD = new LanguageCodeLambda(2);
    public final int variant;

    public LanguageCodeLambda(int id) {
        super(2);
        this.variant = id;
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext $receiver, Language it) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                // The Language is checked before its getter is called, so a null fails here
                // instead of inside the getter.
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getIso639_1();
            case 1:
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getIso639_2B();
            case 2:
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getIso639_2T();
            case 3:
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getIso639_3();
            default:
                // Ids outside 0 to 3 throw NullPointerException.
                throw null;
        }
    }
}
