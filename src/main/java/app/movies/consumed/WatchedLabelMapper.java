/*
 * Maps a watch count to a label through one shared INSTANCE: zero gives the not-watched label, and
 * any other count, including a negative one, gives the watched label.
 */
package app.movies.consumed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WatchedLabelMapper extends Lambda<String> implements Function1<Integer, String> {
    public static final WatchedLabelMapper INSTANCE = new WatchedLabelMapper();

    @Override
    public String invoke(Integer watchCount) {
        return watchCount.intValue() == 0 ? WatchStatus.notWatchedLabel : WatchStatus.watchedLabel;
    }

    public WatchedLabelMapper() {
        super(1);
    }
}
