/*
 * Click handler for the change link: it climbs from the language sentence function through its
 * owners to the editor and opens its locale selector.
 */
package app.review.ui;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final LanguageSentenceFunction owner;

    public ToggleClickListener(LanguageSentenceFunction owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ReviewEditorView editor = this.owner.owner.owner.editor;
        ReviewEditorView.openLocaleSelector(editor);
    }
}
