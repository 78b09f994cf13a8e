/*
 * Final step of the options mapping. It takes the three loaded states in filter, sorter and
 * view-style order and wraps them in a Snapshot. The Snapshot goes into an OnlineInfo together
 * with the owning entity and the original options.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.EntitiesDisplayOptions;
import com.syvorix.android.femaentities.entities.ViewStyle;

import app.data.async.Loaded;
import app.filter.Filter2;
import app.filter.rating.Sorter2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StyleMapper extends Lambda implements Function2 {
    public final EntitiesDisplayOptions options;
    public final OptionsMapper parent;

    public StyleMapper(EntitiesDisplayOptions options, OptionsMapper parent) {
        super(2);
        this.options = options;
        this.parent = parent;
    }

    @Override
    public Object invoke(Object workContext, Object states) {
        List list = (List) states;
        // Every element must be a Loaded, or the cast throws ClassCastException.
        ViewStyle viewStyle = (ViewStyle) ((Loaded) list.get(2)).value;
        return new DisplayOptionsSyncer.OnlineInfo<>(new DisplayOptionsSyncer.Snapshot((Filter2) ((Loaded) list.get(0)).value, (Sorter2) ((Loaded) list.get(1)).value, viewStyle), this.parent.entity, this.options);
    }
}
