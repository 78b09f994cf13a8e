/*
 * Click listener for one entry of a locale dialog: it stores its locale as the editor's text
 * locale, then closes the dialog when dismissOnSelect is set.
 */
package app.review.ui;

import android.view.View;

import com.syvorix.android.femaentities.entities.Locale;

public final class LocaleSelectClickListener implements View.OnClickListener {
    public final LocaleDialogOwner owner;
    public final Locale locale;

    public LocaleSelectClickListener(LocaleDialogOwner owner, Locale locale) {
        this.owner = owner;
        this.locale = locale;
    }

    @Override
    public final void onClick(View v) {
        owner.editor.getTextLocale().setValue(locale);
        if (owner.dismissOnSelect) {
            owner.dialog.dismiss();
        }
    }
}
