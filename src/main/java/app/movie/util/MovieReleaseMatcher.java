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

/**
 * Keeps the releases whose country matches uid and pairs each one's date with its static medium.
 */
public final class MovieReleaseMatcher extends Lambda<ReleaseGrouper> implements Function7<WorkContext, Set<? extends ReleaseInfo>, Function1<? super ReleaseInfo, ? extends Country>, Function1<? super ReleaseInfo, ? extends String>, Function1<? super ReleaseInfo, ? extends String>, Function1<? super ReleaseInfo, ? extends org.threeten.bp.LocalDateTime>, Function1<? super ReleaseInfo, ? extends Medium>, ReleaseGrouper> {
  public final String uid;

  /**
   * The five functions arrive in the order country, alpha-2, alpha-3, date, medium, matching the
   * CombineFiveValues order in MovieReleaseTransform.
   */
  @Override
  public ReleaseGrouper invoke(WorkContext workContext, Set<? extends ReleaseInfo> set, Function1<? super ReleaseInfo, ? extends Country> function1, Function1<? super ReleaseInfo, ? extends String> function12, Function1<? super ReleaseInfo, ? extends String> function13, Function1<? super ReleaseInfo, ? extends org.threeten.bp.LocalDateTime> function14, Function1<? super ReleaseInfo, ? extends Medium> function15) {
    WorkContext workContext2 = workContext;
    Set<? extends ReleaseInfo> set2 = set;
    Function1<? super ReleaseInfo, ? extends Country> function16 = function1;
    Function1<? super ReleaseInfo, ? extends String> function17 = function12;
    Function1<? super ReleaseInfo, ? extends String> function18 = function13;
    Function1<? super ReleaseInfo, ? extends org.threeten.bp.LocalDateTime> function19 = function14;
    Function1<? super ReleaseInfo, ? extends Medium> function110 = function15;
    Intrinsics.checkNotNullParameter(workContext2, "$receiver");
    Intrinsics.checkNotNullParameter(set2, "coll");
    Intrinsics.checkNotNullParameter(function16, "countrySnapshot");
    Intrinsics.checkNotNullParameter(function17, "iso2Snapshot");
    Intrinsics.checkNotNullParameter(function18, "iso3Snapshot");
    Intrinsics.checkNotNullParameter(function19, "dateSnapshot");
    Intrinsics.checkNotNullParameter(function110, "mediumSnapshot");
    ArrayList arrayList = new ArrayList();
    for (ReleaseInfo releaseInfo : set2) {
      String str = this.uid;
      Country invoke = function16.invoke(releaseInfo);
      String invoke2 = function17.invoke(releaseInfo);
      String invoke3 = function18.invoke(releaseInfo);
      // A release matches when its country uid, ISO alpha-2 or ISO alpha-3 code equals the wanted one
      boolean z = true;
      // A null country skips the uid test and falls through to the code checks.
      if (invoke == null || !Intrinsics.areEqual(str, invoke.getUid())) {
        // Once the uid test fails, the alpha-2 value must be non-null.
        Intrinsics.checkNotNull(invoke2);
        if (!kotlin.text.StringsKt.equals(str, invoke2, true)) {
          // Reached only when the alpha-2 check also fails; the alpha-3 value must then be
          // non-null.
          Intrinsics.checkNotNull(invoke3);
          if (!kotlin.text.StringsKt.equals(str, invoke3, true)) {
            z = false;
          }
        }
      }
      if (z) {
        // The medium uid is turned into a StaticMedium, so each Pair holds (date, StaticMedium).
        String uid2 = function110.invoke(releaseInfo).getUid();
        Medium.StaticMedium fromMediumUid = Medium.StaticMedium.Companion.fromMediumUid(uid2);
        arrayList.add(new Pair(function19.invoke(releaseInfo), fromMediumUid));
      }
    }
    // Lists of zero or one entry go to ReleaseGrouper in their matching order.
    if (arrayList.size() > 1) {
      kotlin.collections.CollectionsKt.sortWith(arrayList, new ReleaseDateComparator<>());
    }
    // An empty set or no match still yields a ReleaseGrouper, over an empty list.
    return new ReleaseGrouper(arrayList);
  }

  public MovieReleaseMatcher(String uid) {
    // Arity 7 matches Function7.
    super(7);
    this.uid = uid;
  }
}
