/*
 * Horizontal-grid style option: a singleton that supplies its title, icon, the online ViewStyle it
 * stands for, and the row styles that create its cards. The default row style and the
 * selection-aware HorizontalGridFactory both create MediaCard2 views and pass them through
 * applyGridSettings. That method sets the image aspect ratio to 1.5 and hides poster, rating and
 * year. The ViewStyle is resolved lazily through HorizontalGridStyleProvider on the first
 * getViewStyle call.
 */
package app.display.sync;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.ViewStyle;

import fema.moviesfad.R;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.ui.card.MediaCard2;
import app.util.CommonHelpers;
import kotlin.Lazy;

import java.util.HashMap;

public final class HorizontalGridStyle implements StyleOption {
    /**
     * INSTANCE is the first static field initialized. The row styles pass it to applyGridSettings
     * only when a view is created, which happens after class initialization has finished.
     */
    public static final HorizontalGridStyle INSTANCE = new HorizontalGridStyle();
    /**
     * The title string is read once, when the class is initialized.
     */
    public static final String title = CommonHelpers.getString(R.string.everyfad_theme_horizontal_grid);
    public static final int icon = R.drawable.ic_view_banner_black_24dp;
    public static final Lazy style = kotlin.LazyKt.lazy(HorizontalGridStyleProvider.INSTANCE);
    public static final RowStyle gridFactory;

    static {
        // This row style is built and then discarded
        new RowStyle() {
            @Override
            public View createView(Context context) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                MediaCard2 card = MediaCard2.FACTORY.create(context);
                HorizontalGridStyle.applyGridSettings(HorizontalGridStyle.INSTANCE, card);
                return card;
            }

            @Override
            public Integer getMinColumns() {
                return null;
            }

            @Override
            public Integer getMaxColumns() {
                return 2;
            }

            @Override
            public int getLayoutId() {
                return MediaCard2.companion.getPosterWidth();
            }
        };
        // Default row style: a card with the grid settings, at most 2 columns, measured by poster
        // width. Unlike the cards from withSelected, it is not bound to the user cache and gets no
        // selection handling.
        gridFactory = new RowStyle() {
            @Override
            public View createView(Context context) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                MediaCard2 card = MediaCard2.companion.create(context);
                HorizontalGridStyle.applyGridSettings(HorizontalGridStyle.INSTANCE, card);
                return card;
            }

            @Override
            public Integer getMinColumns() {
                return null;
            }

            @Override
            public Integer getMaxColumns() {
                return 2;
            }

            @Override
            public int getLayoutId() {
                return MediaCard2.companion.getPosterWidth();
            }
        };
    }

    public static final void applyGridSettings(HorizontalGridStyle gridStyle, MediaCard2 card) {
        PropertyBinder.Priority doNotShow = PropertyBinder.Priority.DO_NOT_SHOW;
        // The 1.5 aspect ratio is written to the image view's own aspect-ratio field before the
        // priorities are changed.
        card.getImageView().getAspectRatio().setValue(1.5F);
        PropertyBinder<Object> controller = card.getController();
        // The current priorities are copied, then POSTER, RATING and YEAR are set to DO_NOT_SHOW.
        // Installing the copy as defaults leaves every other key unchanged.
        HashMap hashMap = new HashMap<>(card.getController().getPriorities());
        hashMap.put(PropertyKey.POSTER, doNotShow);
        hashMap.put(PropertyKey.RATING, doNotShow);
        hashMap.put(PropertyKey.YEAR, doNotShow);
        controller.setDefaultPriorities(hashMap);
    }

    @Override
    public RowStyle getDefaultStyle() {
        return gridFactory;
    }

    @Override
    public ViewStyle getViewStyle() {
        return (ViewStyle) style.getValue();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public RowStyle withSelected(boolean selected) {
        // Each call builds a new factory; passing false gives cards with SELECTED hidden and long
        // clicks cleared.
        return new HorizontalGridFactory(selected);
    }

    @Override
    public int getIcon() {
        return icon;
    }
}
