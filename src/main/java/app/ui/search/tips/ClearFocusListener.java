package app.ui.search.tips;

import android.view.View;

import app.ui.search.SuggestionsLayout;

/**
 * Click handler that drops focus from the suggestions layout, and does nothing while that layout
 * is null.
 */
public final class ClearFocusListener implements View.OnClickListener {
    public final SearchTipsCallbacks host;

    public ClearFocusListener(SearchTipsCallbacks host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        SuggestionsLayout suggestionsLayout = host.this$0.suggestionsLayout;
        if (suggestionsLayout != null) {
            suggestionsLayout.clearFocus();
        }
    }
}
