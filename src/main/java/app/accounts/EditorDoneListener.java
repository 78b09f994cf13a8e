/*
 * Lets the keyboard's Done action submit a form through FormSubmitter.
 */
package app.accounts;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorDoneListener implements TextView.OnEditorActionListener {

    public final FormSubmitter editorAction;

    public EditorDoneListener(final FormSubmitter editorAction) {
        this.editorAction = editorAction;
    }

    @Override
    public final boolean onEditorAction(final TextView view, final int action, final KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. Any other action returns false, so the event is not
        // consumed.
        return action == 6 && this.editorAction.submit();
    }
}
