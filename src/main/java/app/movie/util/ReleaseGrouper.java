/*
 * Sorts release dates and their media against the current time in one pass. Releases strictly
 * between 30 days before and 7 days after now feed only the theatrical flag. Earlier releases are
 * grouped by year-month and medium into sets of dates, and later ones are dropped. onlyTheatrical
 * is true when a theatrical release lies in the window and no release is non-theatrical or earlier
 * than the window start.
 */
package app.movie.util;

import com.syvorix.android.femaentities.entities.Medium;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReleaseGrouper {

    public final List<Pair<org.threeten.bp.LocalDateTime, Medium.StaticMedium>> releases;

    public final Map<Pair<org.threeten.bp.YearMonth, Medium.StaticMedium>, Set<org.threeten.bp.LocalDateTime>> groupedReleases;

    public final boolean onlyTheatrical;

    public ReleaseGrouper(List<? extends Pair<org.threeten.bp.LocalDateTime, ? extends Medium.StaticMedium>> list) {
        Intrinsics.checkNotNullParameter(list, "releases");
        this.releases = (List) list;
        List arrayList = new ArrayList();
        Map linkedHashMap = new LinkedHashMap();
        org.threeten.bp.LocalDateTime now = org.threeten.bp.LocalDateTime.now();
        // Both comparisons below are strict, so a date exactly on start or end is outside the
        // window.
        org.threeten.bp.LocalDateTime start = now.plusDays(-30);
        org.threeten.bp.LocalDateTime end = now.plusDays(7);
        Iterator it = this.releases.iterator();
        boolean hasOtherRelease = false;
        boolean theatricalInWindow = false;
        while (true) {
            if (!it.hasNext()) {
                this.groupedReleases = linkedHashMap;
                // An empty list gives false, since no release reached the window.
                this.onlyTheatrical = theatricalInWindow && !hasOtherRelease;
                return;
            }
            Pair pair = (Pair) it.next();
            org.threeten.bp.LocalDateTime releaseDate = (org.threeten.bp.LocalDateTime) pair.getFirst();
            Medium.StaticMedium staticMedium = (Medium.StaticMedium) pair.getSecond();
            boolean isTheatrical;
            if (staticMedium == Medium.StaticMedium.THEATRICAL_LIMITED) {
                isTheatrical = true;
            } else if (staticMedium == Medium.StaticMedium.THEATRICAL) {
                isTheatrical = true;
            } else {
                isTheatrical = false;
            }
            // Any non-theatrical release, or a theatrical one before start, sets hasOtherRelease;
            // a theatrical release exactly at start leaves it unset but still falls outside the
            // window.
            hasOtherRelease |= !(isTheatrical && !releaseDate.isBefore(start));
            if (releaseDate.isAfter(start) && releaseDate.isBefore(end)) {
                arrayList.add(pair);
                theatricalInWindow |= isTheatrical;
            } else if (releaseDate.isBefore(now)) {
                org.threeten.bp.YearMonth yearMonth = org.threeten.bp.YearMonth.from(releaseDate);
                Pair key = new Pair(yearMonth, pair.getSecond());
                Object dates = linkedHashMap.get(key);
                if (dates == null) {
                    Set hashSet = new HashSet();
                    linkedHashMap.put(key, hashSet);
                    dates = hashSet;
                }
                ((Set) dates).add(pair.getFirst());
            }
        }
    }
}
