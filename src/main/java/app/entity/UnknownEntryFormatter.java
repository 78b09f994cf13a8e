/*
 * Stateless singleton that ChunkLoader passes to joinTo, turning each uid entry into one
 * placeholder so the IN list matches its bind arguments one to one.
 */
package app.entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class UnknownEntryFormatter extends Lambda<String> implements Function1<Map.Entry<? extends String, ? extends Entity>, String> {
    public static final UnknownEntryFormatter INSTANCE = new UnknownEntryFormatter();

    // every entry becomes a "?" bind placeholder
    @Override
    public String invoke(Map.Entry<? extends String, ? extends Entity> it) {
        return "?";
    }

    public UnknownEntryFormatter() {
        super(1);
    }
}
