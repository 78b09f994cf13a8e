/*
 * Shows a menu item only while the review signal has loaded and holds an actual review; any other
 * signal, or loaded null data, hides it.
 */
package app.review.ui;

import android.view.MenuItem;

import com.syvorix.android.femaentities.entities.ReviewPost;

import org.jetbrains.annotations.NotNull;

import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReviewMenuVisibility extends Lambda<Unit> implements Function2<ReviewEditorView, Signal<? extends TaggedData<? extends ReviewPost>>, Unit> {
    public final MenuItem item;

    public ReviewMenuVisibility(final MenuItem item) {
        super(2);
        this.item = item;
    }

    @Override
    public final Unit invoke(@NotNull ReviewEditorView $this$bindView, @NotNull Signal<? extends TaggedData<? extends ReviewPost>> it) {
        final MenuItem i = item;
        // Both checks are needed: the cast to Loaded is valid only after instanceof, and a Loaded
        // value can still wrap null data.
        i.setVisible(it instanceof Loaded && ((TaggedData) ((Loaded) it).value).data != null);

        return Unit.INSTANCE;
    }
}
