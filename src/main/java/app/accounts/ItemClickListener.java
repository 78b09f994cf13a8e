/*
 * Forwards a ListView row tap to the picker's current callback, passing the account kind at that
 * position. The callback field is read at click time, so replacing it on the picker needs no
 * re-registration.
 */
package app.accounts;

import android.view.View;
import android.widget.AdapterView;

import app.external.ExternalAccountKind;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener
implements AdapterView.OnItemClickListener {
    public final ExternalAccountTypePicker picker;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ExternalAccountTypePicker picker = this.picker;
        Function1<? super ExternalAccountKind, Unit> listener = picker.onAccountTypeSelected;
        ExternalAccountKind kind = picker.accountTypes.get(position);
        listener.invoke(kind);
    }

    public ItemClickListener(ExternalAccountTypePicker externalAccountTypePicker) {
        this.picker = externalAccountTypePicker;
    }
}
