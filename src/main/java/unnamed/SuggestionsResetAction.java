/*
 * Runs one of two actions on the SuggestionsLayout held in editor: variant 0 turns suggestion
 * hiding off so the suggestions show again, and variant 1 clears its focus.
 */
package unnamed;

import app.ui.search.SuggestionsLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * editor must be a SuggestionsLayout.
 */
public final class SuggestionsResetAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Cast on each run, so a value that is not a SuggestionsLayout fails with ClassCastException
     * only when the action is invoked.
     */
    public final Object editor;
    // selects which of the merged behaviours runs
    public final int variant;

    public SuggestionsResetAction(int variant, Object editor) {
        super(0);
        this.variant = variant;
        this.editor = editor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                ((SuggestionsLayout) this.editor).setHideSuggestions(false);
                return Unit.INSTANCE;
            case 1:
                ((SuggestionsLayout) this.editor).clearFocus();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
