package app.ui.explore;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * The short id of a certification, "iso/value" (the form EveryFadWebsiteRouterStackItem splits):
 * its country's code (index 0) and its value (index 1). Null when either is missing.
 */
public final class CertificationIdCombiner extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<?>>, String> {
    public CertificationIdCombiner() {
        super(2);
    }

    @Override
    public String invoke(WorkContext workContext, List<? extends Loaded<?>> list) {
        Object country = list.get(0).value;
        Object value = list.get(1).value;
        return country == null || value == null ? null : country + "/" + value;
    }
}
