/*
 * Click handler that opens the review editor for the captured entity through
 * ReviewEditorStackItem, using the click's context. The view argument is ignored and may be null;
 * the context may not be.
 */
package app.list.actions2;

import android.content.Context;
import android.view.View;

import com.syvorix.android.everyfad.social.ReviewEditorStackItem;

import app.entity.Entity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewEditorAction extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final Entity entity;

    public ReviewEditorAction(Entity entity) {
        super(2);
        this.entity = entity;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "context");
        ReviewEditorStackItem.openReviewEditor(context, this.entity);
        return Unit.INSTANCE;
    }
}
