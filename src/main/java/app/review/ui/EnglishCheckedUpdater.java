/*
 * Sets the check mark of the English-posts menu item from the showEnglishPosts preference each
 * time the toolbar binding fires. The Boolean argument is ignored and the value is read back from
 * the preference instead.
 */
package app.review.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EnglishCheckedUpdater extends Lambda<Unit> implements Function2<Toolbar, Boolean, Unit> {
    public final MenuItem item;

    public EnglishCheckedUpdater(final MenuItem item) {
        // Arity 2 matches the two arguments of Function2.
        super(2);
        this.item = item;
    }

    @Override
    public final Unit invoke(@NotNull Toolbar $receiver, Boolean value) {
        final MenuItem englishItem = this.item;
        englishItem.setChecked(ReviewSettings.showEnglishPosts.getValue());
        return Unit.INSTANCE;
    }
}
