/*
 * An immutable value holder bundling a list's display info, its user aggregation and the list
 * itself, with equality, hashing and text form covering all three fields.
 */
package app.ui.userlist;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.UserList;

import app.filter.display.ListDisplayInfo;
import app.util.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ListInfo {

	public final ListDisplayInfo<EntityUserList_Aggregation> info;
	public final ListUser_Aggregation listAggr;
	public final UserList list;

	/**
	 * Each argument is null-checked, so a constructed instance never holds a null field.
	 */
	public ListInfo(ListDisplayInfo<EntityUserList_Aggregation> info, ListUser_Aggregation listAggr, UserList list) {
		Intrinsics.checkNotNullParameter(info, "info");
		Intrinsics.checkNotNullParameter(listAggr, "listAggr");
		Intrinsics.checkNotNullParameter(list, "list");
		this.info = info;
		this.listAggr = listAggr;
		this.list = list;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ListInfo)) {
			return false;
		} else {
			ListInfo that = (ListInfo) other;
			// Equal exactly when all three fields are equal, the same fields hashCode combines.
			return Intrinsics.areEqual(info, that.info)
					&& Intrinsics.areEqual(listAggr, that.listAggr)
					&& Intrinsics.areEqual(list, that.list);
		}
	}

	@Override
	public int hashCode() {
		ListDisplayInfo<EntityUserList_Aggregation> info = this.info;
		// Combines the hashes as (h(info)*31 + h(listAggr))*31 + h(list). For example, hashes 1, 2
		// and 3 give (31+2)*31+3 = 1026.
		int result = (info != null ? info.hashCode() : 0) * 31;
		ListUser_Aggregation listAggr = this.listAggr;
		result = (result + (listAggr != null ? listAggr.hashCode() : 0)) * 31;
		UserList list = this.list;
		return result + (list != null ? list.hashCode() : 0);
	}

	@Override
	public String toString() {
		// Produces text such as ListInfo(info=…, listAggr=…, list=…).
		StringBuilder builder = CommonHelpers.newBuilderWith("ListInfo(info=").append(info);
		builder.append(", listAggr=").append(listAggr);
		builder.append(", list=").append(list);
		builder.append(")");
		return String.valueOf(builder);
	}
}
