/*
 * Holds two release-info lists, important and all, with value equality, hashing and a readable
 * string.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.ReleaseInfo;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ImportantReleaseInfo {
	public final List<ReleaseInfo> important;
	public final List<ReleaseInfo> all;

	public ImportantReleaseInfo(List<ReleaseInfo> important, List<ReleaseInfo> all) {
		this.important = important;
		this.all = all;
	}

	@Override
	public String toString() {
		return "ImportantReleaseInfo(important=" + this.important + ", all=" + this.all + ")";
	}

	@Override
	public int hashCode() {
		List value = this.important;
		int importantHash = value != null ? value.hashCode() : 0;
		value = this.all;
		int allHash = value != null ? value.hashCode() : 0;
		// Null lists hash to 0, so both null gives 0; otherwise the important hash is multiplied
		// by 31 and added to the hash of all.
		return importantHash * 31 + allHash;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else {
			if (other instanceof ImportantReleaseInfo) {
				ImportantReleaseInfo info = (ImportantReleaseInfo)other;
				// Both lists are compared with a null-aware check, so two instances whose lists
				// are both null are equal.
				if (Intrinsics.areEqual(this.important, info.important) && Intrinsics.areEqual(this.all, info.all)) {
					return true;
				}
			}

			return false;
		}
	}
}
