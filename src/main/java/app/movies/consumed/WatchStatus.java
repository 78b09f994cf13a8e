/*
 * A set of performable actions built from an observable options source, plus shared static data.
 * That data is four labels, read from string resources once when the class loads, and a fixed set
 * of three default list types: watchlist, favorites and to-have.
 */
package app.movies.consumed;

import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;

import fema.moviesfad.R;

import app.actions.performable.PerformableActionSet;

import app.data.async.Observable;


import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.SetsKt;

public final class WatchStatus extends PerformableActionSet {
    public static final WatchStatus instance = null;
    /**
     * Read through ViewUtils.getString at class initialization, so all four keep the strings as
     * they were then; WatchedLabelMapper returns the first two.
     */
    public static final String notWatchedLabel = ViewUtils.getString(R.string.everyfad_not_watched);
    public static final String watchedLabel = ViewUtils.getString(R.string.everyfad_watched);
    public static final String markAsWatchedLabel = ViewUtils.getString(R.string.everyfad_mark_as_watched);
    public static final String manageVisionsLabel = ViewUtils.getString(R.string.everyfad_manage_visions);
    public static final Set<EveryfadServiceSupportedDefaultListType> defaultListTypes = SetsKt.setOf(new EveryfadServiceSupportedDefaultListType[]{EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_WATCHLIST.getEntity(),
            EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_FAVORITES.getEntity(),
            EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_TO_HAVE.getEntity()});

    /**
     * The marker argument is ignored; only options reaches PerformableActionSet.
     */
    public WatchStatus(Observable options, DefaultConstructorMarker marker) {
        super(options);
    }
}
