package app.entities.userdata


import app.data.async.FlowStrategies
import app.data.async.Observable
import app.data.async.Retryable as RecomputableAttribute
import data.result.transform.combineAttributes as rawTransform
import app.view.binding.mapNotNullToSet as mapNotNullA
import app.view.binding.mapToSet as snapshot
import app.view.binding.snapshot as transform
import iterable.snapshot.IterableSnapshot
import app.core2.CoreApplication
import app.entities.userdata.filterByCountry as withDefault
import com.syvorix.android.femaentities.entities.Certification
import com.syvorix.android.femaentities.entities.Country
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.ReleaseInfo
import org.threeten.bp.Instant
import app.view.binding.FlowOpsKt
import data.result.transform.FlowKt
import app.data.async.flatMap
import app.data.async.map

private val IMPORTANT_RELEASES_KEY = Any()
/**
 * The observable is built once per movie and stored in attachedObjects; the lock stops two callers
 * from each building and storing one.
 */
fun Movie.importantReleases() = synchronized(attachedObjects) {
  attachedObjects.getOrPut(IMPORTANT_RELEASES_KEY) {
    releaseInfo.filterImportant(
      CoreApplication.instance!!.localeTag,
      productionCountries.snapshot(ProductionCountryMapper)
    )
  } as Observable<ImportantReleaseInfo>
}

private val CERTIFICATIONS_KEY = Any()
fun Movie.certifications() = synchronized(attachedObjects) {
  attachedObjects.getOrPut(CERTIFICATIONS_KEY) {
    releaseInfo.certificationsForCountry()
  } as Observable<Set<Certification>>
}

/**
 * The certifications of these releases for the given [country].
 */
fun Observable<out Collection<ReleaseInfo>>.certificationsForCountry(country: Observable<String> = CoreApplication.instance!!.localeTag): Observable<Set<Certification>> =
  mapNotNullA(CertificationSelector.INSTANCE)
    .withDefault(country)

private val RELEASE_DATE_KEY = Any()
fun Movie.getReleaseDateForOrdering(): Observable<Instant?> = synchronized(attachedObjects) {
  attachedObjects.getOrPut(RELEASE_DATE_KEY) {
    firstPublicReleaseInfo.flatMap { if (it != null) it.date.flatMap(TemporalTimestampGetter.INSTANCE) else status.map(MovieStatusDuration.INSTANCE) }
  } as RecomputableAttribute<Instant?>
}

/**
 * Whether the release belongs to the country with the given uid or ISO code; a null code matches releases without a country.
 */
internal fun ReleaseInfoData.isOfCountry(countryCode: String?): Boolean {
  val releaseCountry = country
  return if (countryCode != null && releaseCountry != null) {
    countryCode.equals(releaseCountry.uid, true) ||
      countryCode.equals(countryIso2, true) ||
      countryCode.equals(countryIso3, true)
  } else {
    // A non-null code never matches a release without a country.
    countryCode == null && releaseCountry == null
  }
}

private fun sortReleases(
  snapshots: SnapshotsAndValues<ReleaseInfo, ReleaseInfoData>,
  releases: MutableList<ReleaseInfo>,
  mainCountryCode: String?,
  importantCountries: Collection<Country>
) {
  // Earliest date first; on equal dates, main-country releases go first, then releases from
  // important countries. A false key sorts before true, and a null date sorts before any date.
  releases.sortWith(compareBy<ReleaseInfo>(
    { snapshots.getSnapshot(it).date },
    { !snapshots.getSnapshot(it).isOfCountry(mainCountryCode) },
    { snapshots.getSnapshot(it).country !in importantCountries }
  ))
}

/**
 * Picks the important releases:
 * - releases of the [mainCountry], one per country and medium;
 * - then other releases whose medium is not taken yet, skipping a non-public release when an important public one is not later than it.
 * The result holds the sorted important releases and all the releases, the important ones first.
 */
fun Observable<out Collection<ReleaseInfo>>.filterImportant(
  mainCountry: Observable<String>,
  importantCountries: Observable<out Collection<Country>>
): Observable<ImportantReleaseInfo> {
  val releaseSnapshots = transform(ReleaseInfoAttributes)
  return rawTransform(arrayOf(mainCountry, importantCountries, releaseSnapshots), FlowStrategies.COMBINE) { list ->
    val mainCountryCode = list[0].value as String?
    val countries = list[1].value as Collection<Country>
    val snapshots = list[2].value as SnapshotsAndValues<ReleaseInfo, ReleaseInfoData>
    val sorted = ArrayList(snapshots.values)
    sortReleases(snapshots, sorted, mainCountryCode, countries)

    val important = ArrayList<ReleaseInfo>()
    for (release in sorted) {
      val s = snapshots.getSnapshot(release)
      val country = s.country
      val medium = s.medium
      if (s.isOfCountry(mainCountryCode)) {
        // The first pass keeps one main-country release per country and medium, comparing
        // countries by identity.
        if (important.isEmpty() || !important.any { value ->
            snapshots.getSnapshot(value).let { it.country === country && it.medium == medium }
          }) {
          important += release
        }
      }
    }
    for (release in sorted) {
      if (release !in important) {
        val s = snapshots.getSnapshot(release)
        // Skip a non-public release when a kept public release has an earlier or equal date.
        if (!s.isPublic && important.any { snapshots.getSnapshot(it).isPublic && compareNullable(s.date, snapshots.getSnapshot(it).date, false) >= 0 })
          continue
        // Later releases only fill media that no kept release covers yet.
        if (important.any { snapshots.getSnapshot(it).medium == s.medium })
          continue
        important += release
      }
    }

    // The second pass appended after the main-country releases, so the kept list is sorted again
    // into date order.
    sortReleases(snapshots, important, mainCountryCode, countries)

    // The count is taken before the other releases are appended, so the sublist covers only the
    // kept ones.
    val importantSize = important.size
    for (release in sorted)
      if (release !in important)
        important += release

    // The sublist is a view over the same list, so the list must not change size afterwards.
    ImportantReleaseInfo(important.subList(0, importantSize), important)
  }
}

/**
 * The certifications among these of the given [country] (its uid or ISO 3166-1 code).
 */
fun Observable<out kotlin.collections.Collection<Certification>>.filterByCountry(country: Observable<String>): Observable<Set<Certification>> =
  FlowKt.combineAttributes(
    arrayOf(FlowOpsKt.snapshot(this, CertificationImageSources.instance) as Observable<Any?>, country as Observable<Any?>),
    FlowStrategies.SYNC, CertificationSearch()
  )

/**
 * The snapshot of each release's data (ReleaseInfoAttributes), and the releases.
 */
private typealias SnapshotsAndValues<T, F> = IterableSnapshot<T, Collection<T>, F>

private val <T, F> SnapshotsAndValues<T, F>.values: Collection<T> get() = originalIterable

/**
 * Compares two values that may be null: a null one sorts first when [nullsFirst], else last.
 */
private fun <T : Comparable<T>> compareNullable(a: T?, b: T?, nullsFirst: Boolean): Int = when {
  a === b -> 0
  a == null -> if (nullsFirst) -1 else 1
  b == null -> if (nullsFirst) 1 else -1
  else -> a.compareTo(b)
}
