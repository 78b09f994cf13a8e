/*
 * Picks the toggle icon for a list aggregation. A present aggregation gets the remove drawable and
 * a null one gets the add drawable, both loaded from the application resources. The shared
 * INSTANCE holds no state, so a single object serves every caller.
 */
package app.list.actions2;

import app.core.DrawableIds;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.util.CommonHelpers;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AggregationIcon extends Lambda<Image2> implements Function2<WorkContext, ListUser_Aggregation, Image2> {

        public final static AggregationIcon INSTANCE = new AggregationIcon();

        public AggregationIcon() {
            super(2);
        }

        public final Image2 invoke(WorkContext $receiver, ListUser_Aggregation aggregation) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // Resources are fetched on every invocation rather than kept in the instance.
            DrawableSource source = new DrawableSource(
                    CommonHelpers.getApplicationResources("BaseApplication.get()",
                            "BaseApplication.get().resources"),
                    aggregation != null
                            ? DrawableIds.ic_remove_black_24dp
                            : DrawableIds.ic_add_black_24dp);

            // The same drawable source is passed both as the key and as the wrapped value.
            return CommonHelpers.wrapWithKey(source, "source", source);
        }
    }
