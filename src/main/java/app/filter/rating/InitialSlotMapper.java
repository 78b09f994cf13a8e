/*
 * Maps a name key to its sort slot: the upper-cased first character gives an InitialSlot, and a
 * null or empty key gives the shared OtherSlot.
 */
package app.filter.rating;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InitialSlotMapper extends Lambda<SortSlot> implements Function2<WorkContext, CharSequence, SortSlot> {
    @Override
    public final SortSlot invoke(WorkContext context, CharSequence artAttr) {
        Intrinsics.checkNotNullParameter(context, "$receiver");
        // For "zebra" the slot is InitialSlot('Z'), and for "" it is OtherSlot.INSTANCE.
        return artAttr != null && artAttr.length() != 0 ? (SortSlot) (new NameSortRule.InitialSlot(Character.toUpperCase(artAttr.charAt(0)))) : OtherSlot.INSTANCE;
    }

    public static final InitialSlotMapper INSTANCE = new InitialSlotMapper();

    public InitialSlotMapper() {
        super(2);
    }
}
