/*
 * Click handler that clears focus from the SuggestionsLayout it holds.
 */
package app.ui.search.tips;

import android.view.View;

import app.ui.search.SuggestionsLayout;

public final class ClearFocusListener implements View.OnClickListener {
    public final SuggestionsLayout host;

    public ClearFocusListener(SuggestionsLayout host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        SuggestionsLayout suggestionsLayout = host;
        // A null host makes the click do nothing.
        if (suggestionsLayout != null) {
            suggestionsLayout.clearFocus();
        }
    }
}
