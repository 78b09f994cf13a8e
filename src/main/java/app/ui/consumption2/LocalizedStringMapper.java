/*
 * Formats a runtime string into the everyfad_runtime string resource, returning null when the
 * runtime is null; the WorkContext receiver is unused.
 */
package app.ui.consumption2;

import app.core.StringResources2;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class LocalizedStringMapper extends Lambda<CharSequence> implements Function2<WorkContext, String, CharSequence> {
    /**
     * Stateless shared instance.
     */
    public static final LocalizedStringMapper INSTANCE = new LocalizedStringMapper();

    @Override
    public CharSequence invoke(WorkContext receiver, String runtime) {
        return runtime != null ? ViewUtils.getString(StringResources2.everyfad_runtime, runtime) : null;
    }

    public LocalizedStringMapper() {
        super(2);
    }
}
