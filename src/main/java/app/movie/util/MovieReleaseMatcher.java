/*
 * Filters a movie's releases down to one country and orders them by date. Each release is read
 * through five caller-supplied snapshot functions. Kept releases become (date, static medium)
 * pairs, which are sorted by date and wrapped in a ReleaseGrouper.
 */
package app.movie.util;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Medium;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Set;

public final class MovieReleaseMatcher extends Lambda<ReleaseGrouper> implements Function7<WorkContext, Set<? extends ReleaseInfo>, Function1<? super ReleaseInfo, ? extends Country>, Function1<? super ReleaseInfo, ? extends String>, Function1<? super ReleaseInfo, ? extends String>, Function1<? super ReleaseInfo, ? extends org.threeten.bp.LocalDateTime>, Function1<? super ReleaseInfo, ? extends Medium>, ReleaseGrouper> {
  /**
   * The wanted country key, compared exactly with a country uid but case-insensitively with the
   * two codes.
   */
  public final String uid;

  @Override
  public ReleaseGrouper invoke(WorkContext workContext, Set<? extends ReleaseInfo> releases, Function1<? super ReleaseInfo, ? extends Country> countrySnapshot, Function1<? super ReleaseInfo, ? extends String> iso2Snapshot, Function1<? super ReleaseInfo, ? extends String> iso3Snapshot, Function1<? super ReleaseInfo, ? extends org.threeten.bp.LocalDateTime> dateSnapshot, Function1<? super ReleaseInfo, ? extends Medium> mediumSnapshot) {
    Intrinsics.checkNotNullParameter(workContext, "$receiver");
    Intrinsics.checkNotNullParameter(releases, "coll");
    Intrinsics.checkNotNullParameter(countrySnapshot, "countrySnapshot");
    Intrinsics.checkNotNullParameter(iso2Snapshot, "iso2Snapshot");
    Intrinsics.checkNotNullParameter(iso3Snapshot, "iso3Snapshot");
    Intrinsics.checkNotNullParameter(dateSnapshot, "dateSnapshot");
    Intrinsics.checkNotNullParameter(mediumSnapshot, "mediumSnapshot");
    ArrayList arrayList = new ArrayList();
    for (ReleaseInfo releaseInfo : releases) {
      Country country = countrySnapshot.invoke(releaseInfo);
      String iso2 = iso2Snapshot.invoke(releaseInfo);
      String iso3 = iso3Snapshot.invoke(releaseInfo);
      // A release matches when its country uid, ISO alpha-2 or ISO alpha-3 code equals the wanted one
      boolean matches = true;
      // Example with uid "US": a release whose country uid is "c1" but whose alpha-2 code is "us"
      // fails this test, then matches on the case-insensitive alpha-2 comparison.
      if (country == null || !Intrinsics.areEqual(uid, country.getUid())) {
        // The alpha-2 value must be non-null whenever the country test fails, and the alpha-3
        // value whenever alpha-2 also fails, or checkNotNull throws.
        Intrinsics.checkNotNull(iso2);
        if (!kotlin.text.StringsKt.equals(uid, iso2, true)) {
          Intrinsics.checkNotNull(iso3);
          if (!kotlin.text.StringsKt.equals(uid, iso3, true)) {
            matches = false;
          }
        }
      }
      if (matches) {
        // The medium snapshot must return non-null for every kept release; its uid is mapped to a
        // StaticMedium.
        String mediumUid = mediumSnapshot.invoke(releaseInfo).getUid();
        Medium.StaticMedium fromMediumUid = Medium.StaticMedium.Companion.fromMediumUid(mediumUid);
        arrayList.add(new Pair(dateSnapshot.invoke(releaseInfo), fromMediumUid));
      }
    }
    // Zero or one pair is already in order. Otherwise the pairs sort by date, and compareValues
    // places a null date before any non-null one.
    if (arrayList.size() > 1) {
      kotlin.collections.CollectionsKt.sortWith(arrayList, new ReleaseDateComparator<>());
    }
    return new ReleaseGrouper(arrayList);
  }

  public MovieReleaseMatcher(String uid) {
    super(7);
    this.uid = uid;
  }
}
