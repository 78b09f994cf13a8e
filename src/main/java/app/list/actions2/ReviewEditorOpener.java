/*
 * Click handler that opens the review editor for the entity fixed at construction, using the
 * click's context. The clicked view is ignored, and returning Unit lets the class serve as a
 * two-argument Kotlin function.
 */
package app.list.actions2;

import android.content.Context;
import android.view.View;

import app.entity.Entity;
import com.syvorix.android.everyfad.social.ReviewEditorStackItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewEditorOpener extends Lambda<Unit> implements Function2<Context, View, Unit> {
        public ReviewEditorOpener(Entity entity) {
            super(2);
            this.entity = entity;
        }

        public final Unit invoke(Context c, View view) {
            Intrinsics.checkNotNullParameter(c, "c");
            ReviewEditorStackItem.openReviewEditor(c, this.entity);
            return Unit.INSTANCE;
        }

        public final Entity entity;
    }
