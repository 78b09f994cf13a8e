/*
 * Click handler that opens a fixed import link through SpannableFormatter.openLink, passing the
 * layout it was built with.
 */
package app.ui.card;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.util.SpannableFormatter;

public final class ImportClickListener implements View.OnClickListener {
    public final LinearLayout layout;

    public ImportClickListener(LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        SpannableFormatter.openLink("https://service.example/import", this.layout);
    }
}
