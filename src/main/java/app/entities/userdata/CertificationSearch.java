/*
 * Searches a snapshot of certifications for those whose CertificationData matches a query string.
 * Each certification is looked up in the snapshot, and its country uid and both ISO codes are
 * compared with the query.
 */
package app.entities.userdata;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Certification;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificationSearch extends Lambda<HashSet<Certification>> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, HashSet<Certification>> {
	// Collects the certifications whose country matches the query by uid or ISO code
	@Override
	public HashSet<Certification> invoke(WorkContext rawTransform, List<? extends Loaded<? extends Object>> list) {
		// Index 0 holds the snapshot and index 1 the query, so callers must combine the two
		// sources in that order.
		IterableSnapshot data = (IterableSnapshot) list.get(0).value;
		String query = (String) list.get(1).value;
		HashSet<Certification> out = new HashSet<>();
		for (Certification certification : (Collection<Certification>) data.originalIterable) {
			// Each snapshot value is cast to CertificationData, the type CertificationEntryBuilder
			// produces, so every entry in the snapshot must be of that type.
			CertificationData certData = (CertificationData) data.getSnapshot(certification);
			Certification cert = certData.certification;
			Country country = certData.country;
			String iso2 = certData.countryIso2;
			String iso3 = certData.countryIso3;
			// Entries with no certification or no country are skipped; otherwise any one of three
			// equal values is enough, so a query equal to the iso3 code matches even when the uid
			// and iso2 code differ.
			if (cert != null && country != null && (Intrinsics.areEqual(country.getUid(), query) || Intrinsics.areEqual(iso2, query) || Intrinsics.areEqual(iso3, query)))
				out.add(cert);
		}
		// The result is a set, so a certification that matches more than once appears once, and an
		// empty snapshot yields an empty set.
		return out;
	}

	public CertificationSearch() {
		super(2);
	}
}
