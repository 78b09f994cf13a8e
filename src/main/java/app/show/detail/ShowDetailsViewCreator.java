/*
 * Function from a Context to a new ShowDetailsView. ShowDetailsView.FACTORY is given INSTANCE as
 * the creator for its view pool.
 */
package app.show.detail;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowDetailsViewCreator extends Lambda<ShowDetailsView> implements Function1<Context, ShowDetailsView> {
    public static final ShowDetailsViewCreator INSTANCE = new ShowDetailsViewCreator();

    public ShowDetailsViewCreator() {
        super(1);
    }

    @Override
    public ShowDetailsView invoke(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Null is passed in the marker slot of the constructor.
        return new ShowDetailsView(it, null);
    }
}
