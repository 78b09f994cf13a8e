/*
 * Maps a list's default type to the label for its archive or follow action, or to null when no
 * action applies. The add or remove mode is read from the owning DefaultListLabelFunction on each
 * call. Types are matched by identity against the static archive and following entities.
 */
package app.list.actions;

import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType;

import app.core.StringResources2;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.ViewUtils;

public final class ArchiveActionLabelFunction extends Lambda<String> implements Function2<WorkContext, EveryfadServiceSupportedDefaultListType, String> {
	public final DefaultListLabelFunction owner;

	public ArchiveActionLabelFunction(DefaultListLabelFunction owner) {
		super(2);
		this.owner = owner;
	}

	@Override
	public String invoke(WorkContext $receiver, EveryfadServiceSupportedDefaultListType defaultListType) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		String label;
		if (defaultListType != null) {
			boolean addMode = this.owner.addMode;
			Intrinsics.checkNotNullParameter(defaultListType, "defaultListType");
			// Each matching branch breaks out of the labelled block, so the null assignment after
			// it is reached only when no case matched. In remove mode, a following list gets null,
			// as does any type other than archive.
			resolve:
			{
				if (addMode) {
					if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_ARCHIVE.getEntity()) {
						label = ViewUtils.getString(StringResources2.everyfad_archive_action);
						break resolve;
					}

					if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_FOLLOWING.getEntity()) {
						label = ViewUtils.getString(StringResources2.everyfad_add_to_following);
						break resolve;
					}
				} else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_ARCHIVE.getEntity()) {
					label = ViewUtils.getString(StringResources2.everyfad_unarchive_action);
					break resolve;
				}

				label = null;
			}
		} else {
			label = null;
		}

		return label;
	}
}
