package app.ui.card;

import android.view.View;
import android.widget.LinearLayout;

import app.util.ViewUtils;

/**
 * Opens the fixed import URL in the layout's context. The clicked view is ignored.
 */
public final class ImportClickListener implements View.OnClickListener {
    public final LinearLayout layout;

    public ImportClickListener(LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        ViewUtils.openUrl(this.layout.getContext(), "https://service.example/import");
    }
}
