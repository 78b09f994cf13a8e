/*
 * Maps a tagged show to its observable name, through one shared, stateless instance.
 */
package app.screen.entityselect;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Show;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowNameMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends String>> {

    public static final ShowNameMapper INSTANCE = new ShowNameMapper();

    public ShowNameMapper() {
        super(2);
    }

    public final Observable<? extends String> invoke(WorkContext receiver, TaggedData<? extends Show> it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the show in the tagged data is read. Its user and the work context play no part
        // beyond the null checks.
        return it.data.getName();
    }
}
