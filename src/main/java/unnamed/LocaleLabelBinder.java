/*
 * Binds a Locale to one row of the consumed-options list by setting the row's icon image and
 * binding its label text to the locale's observable abbreviation. The two shared instances differ
 * only in the icon drawable and the names in their null checks.
 */
package unnamed;

import app.ui.binding.ImageBindings;
import app.core.DrawableIds;
import app.ui.consumption2.ConsumedOptionsView.ItemView;
import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills an item label with an icon and the locale's abbreviation. audioInstance uses the hearing icon and
 * subtitlesInstance the subtitles icon; other indexes throw NullPointerException.
 */
public final class LocaleLabelBinder
        extends Lambda<Unit>
        implements Function2<Locale, ItemView, Unit> {
    public static final LocaleLabelBinder audioInstance = new LocaleLabelBinder(0);
    public static final LocaleLabelBinder subtitlesInstance = new LocaleLabelBinder(1);
    public final int index;

    public LocaleLabelBinder(int index) {
        super(2);
        this.index = index;
    }

    @Override
    public final Unit invoke(Locale locale, ItemView itemView) {
        switch (index) {
            case 0: {
                // Locale and row must be non-null; the check throws before the icon changes, so a
                // failed call leaves the row as it was.
                Intrinsics.checkNotNullParameter(locale, "audioLocale");
                Intrinsics.checkNotNullParameter(itemView, "label");
                int iconRes = DrawableIds.ic_hearing_black_16dp_compact;
                Observable<String> abbreviation = locale.getAbbreviation();
                // The abbreviation observable must also be non-null before it is bound.
                Intrinsics.checkNotNullParameter(abbreviation, "text");
                // The icon is set once as a fixed resource, whereas the label gets the
                // abbreviation as an Observable through ImageBindings.bindText.
                itemView.icon.setImageResource(iconRes);
                ImageBindings.bindText(itemView.label, abbreviation, false, 2);
                return Unit.INSTANCE;
            }
            case 1: {
                // Same steps as index 0; only the checked parameter name and the icon differ.
                Intrinsics.checkNotNullParameter(locale, "subtitlesLocale");
                Intrinsics.checkNotNullParameter(itemView, "label");
                int iconRes = DrawableIds.ic_subtitles_black_16dp_compact;
                Observable<String> abbreviation = locale.getAbbreviation();
                Intrinsics.checkNotNullParameter(abbreviation, "text");
                itemView.icon.setImageResource(iconRes);
                ImageBindings.bindText(itemView.label, abbreviation, false, 2);
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
