/*
 * Click listener on an entity card that reports the chosen entity back and closes the selector. It
 * stores the entity's latest UID and its entity type name in a result Intent. It then sets that as
 * the selector's result and removes the selector screen from its stack.
 */
package app.screen.entityselect;

import android.content.Intent;
import android.view.View;

import app.core2.TaggedData;
import app.entity.Entity;
import app.ui.stack2.StackScreen;

import com.syvorix.android.everyfad.screen.EntitySelector;

public final class SelectionClickListener implements View.OnClickListener {
    public final SelectionViewBinder binder;
    public final TaggedData taggedData;

    public SelectionClickListener(SelectionViewBinder selectionViewBinder, TaggedData taggedData) {
        this.binder = selectionViewBinder;
        this.taggedData = taggedData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent();
        // These extra keys are what the receiver of the result has to read.
        intent.putExtra("RESPONSE_EXTRA_SELECTED_UID", ((Entity) this.taggedData.data).getLatestUid());
        intent.putExtra("RESPONSE_EXTRA_SELECTED_ENTITY_TYPE", ((Entity) this.taggedData.data).getEntityTypeName());
        // -1 is the value Android uses for RESULT_OK. The result is set before the screen is
        // removed from the stack.
        EntitySelector.setResult(this.binder.selector, -1, intent);
        StackScreen screen = this.binder.selector;
        screen.stack.remove(screen);
    }
}
