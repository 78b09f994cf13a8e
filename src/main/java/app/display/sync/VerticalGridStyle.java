/*
 * Vertical-grid style option: a singleton that gives the title, icon, lazily resolved online
 * ViewStyle and the row styles for its cards. Its default row style creates a plain MediaCard2
 * with no extra settings. withSelected returns a VerticalGridFactory, which also binds the user
 * cache and handles selection mode. The option is listed in ViewStyleList.styles, where
 * selectStyle matches it by its ViewStyle.
 */
package app.display.sync;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.ViewStyle;

import fema.moviesfad.R;
import app.ui.card.MediaCard2;
import app.util.CommonHelpers;
import kotlin.Lazy;

public final class VerticalGridStyle implements StyleOption {
    public static final VerticalGridStyle INSTANCE = new VerticalGridStyle();
    public static final String title = CommonHelpers.getString(R.string.everyfad_theme_vertical_grid);
    public static final int icon = R.drawable.ic_view_module_black_24dp;
    public static final Lazy style = kotlin.LazyKt.lazy(VerticalGridStyleProvider.INSTANCE);
    public static final RowStyle gridFactory;

    static {
        // This row style is built and then discarded
        new RowStyle() {
            @Override
            public View createView(Context context) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                return (MediaCard2) MediaCard2.FACTORY.create(context);
            }

            @Override
            public Integer getMinColumns() {
                return null;
            }

            @Override
            public Integer getMaxColumns() {
                return 3;
            }

            @Override
            public int getLayoutId() {
                return MediaCard2.companion.getCardWidth();
            }
        };
        // Default row style: a plain card, at most 3 columns, measured by card width, with minimum
        // columns unset.
        gridFactory = new RowStyle() {
            @Override
            public View createView(Context context) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                return MediaCard2.companion.create(context);
            }

            @Override
            public Integer getMinColumns() {
                return null;
            }

            @Override
            public Integer getMaxColumns() {
                return 3;
            }

            @Override
            public int getLayoutId() {
                return MediaCard2.companion.getCardWidth();
            }
        };
    }

    @Override
    public RowStyle getDefaultStyle() {
        return gridFactory;
    }

    @Override
    public ViewStyle getViewStyle() {
        // The first call runs VerticalGridStyleProvider, and later calls reuse the cached
        // ViewStyle.
        return (ViewStyle) style.getValue();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public RowStyle withSelected(boolean selected) {
        // Each call builds a new factory; passing false hides SELECTED and clears long clicks on
        // the cards it creates.
        return new VerticalGridFactory(selected);
    }

    @Override
    public int getIcon() {
        return icon;
    }
}
