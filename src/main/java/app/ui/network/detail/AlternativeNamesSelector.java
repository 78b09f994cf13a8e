package app.ui.network.detail;

import java.util.List;
import app.core2.TaggedData;
import com.syvorix.android.femaentities.entities.TvNetwork;

import app.core2.LocaleMap;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Selects the alternative names of the tagged network. It is used through flatMap, so later
 * updates to the names still reach the header.
 */
public final class AlternativeNamesSelector extends Lambda<Observable<? extends List<String>>> implements Function2<WorkContext, TaggedData<? extends TvNetwork>, Observable<? extends List<String>>> {

    public static final AlternativeNamesSelector INSTANCE = new AlternativeNamesSelector();

    public AlternativeNamesSelector() {
        super(2);
    }

    /**
     * Both arguments must be non-null; otherwise the Intrinsics checks throw.
     */
    @Override public Observable<? extends List<String>> invoke(WorkContext $this$states, TaggedData<? extends TvNetwork> network) {
        Intrinsics.checkNotNullParameter($this$states, "$receiver");
        Intrinsics.checkNotNullParameter(network, "it");
        return network.data.getAlternativeNames();
    }
}
