package app.lib.core.main.sync;

import app.sync.SyncEvent;

/**
 * Reads back what a committed sync event created locally.
 */
public final class SyncEventUtils {
    private SyncEventUtils() {
    }

    /**
     * The uid of the entity the event created in the given group: the fake uid it registered for
     * that extra (null for the group's single entity). The trailing mask and marker are the
     * default-argument form Java callers use; with bit 2 set the extra is left at null.
     */
    public static String getCreatedUid(SyncEvent<?> event, String groupName, Object extra, int mask, Object marker) {
        return event.fakeUids.get(groupName).getFakeUid((mask & 2) != 0 ? null : extra);
    }
}
