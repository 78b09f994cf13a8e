/*
 * A list of external account kinds, taken from DisconnectExternalAccountDialog.enabledSources,
 * that reports the tapped kind to a replaceable callback. The constructor takes a snapshot of the
 * set into accountTypes. AccountTypeAdapter and ItemClickListener both index that same list by
 * position, so rows and clicks stay aligned. Each row is a HeaderBar showing the kind's name and
 * icon.
 */
package app.accounts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.ExternalAccountType;

import app.external.DisconnectExternalAccountDialog;
import app.external.ExternalAccountKind;
import app.ui.binding.ImageBindings;
import app.ui.gallery.HeaderBar;
import app.menu.icons.ImageAttributesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashSet;

public final class ExternalAccountTypePicker
extends FrameLayout {
    /**
     * Copied once at construction, in the HashSet's iteration order; later changes to
     * enabledSources do not show up here.
     */
    public final ArrayList<ExternalAccountKind> accountTypes;
    /**
     * Starts as a no-op. ItemClickListener reads this field on each click, so a listener set after
     * construction still takes effect.
     */
    public Function1<? super ExternalAccountKind, Unit> onAccountTypeSelected;

    public final void setOnExternalAccountTypeClickListener(Function1<? super ExternalAccountKind, Unit> function1) {
        this.onAccountTypeSelected = function1;
    }

    public ExternalAccountTypePicker(Context context) {
        super(context);
        HashSet value = (HashSet) DisconnectExternalAccountDialog.enabledSources.getValue();
        this.accountTypes = new ArrayList<>(value);
        this.onAccountTypeSelected = NoOpAccountTypeAction.INSTANCE;
        Context ownContext = this.getContext();
        ListView listView = new ListView(ownContext);
        listView.setAdapter(new AccountTypeAdapter());
        listView.setOnItemClickListener(new ItemClickListener(this));
        this.addView(listView);
    }

    public final class AccountTypeAdapter
    extends BaseAdapter {
        @Override
        public int getCount() {
            return ExternalAccountTypePicker.this.accountTypes.size();
        }

        @Override
        public Object getItem(int n) {
            ExternalAccountKind kind = ExternalAccountTypePicker.this.accountTypes.get(n);
            return kind;
        }

        @Override
        public long getItemId(int n) {
            // Item ids are simply the positions.
            return n;
        }

        @Override
        public View getView(int n, View view, ViewGroup viewGroup) {
            HeaderBar headerBar;
            // A recycled row is reused as a HeaderBar, or else a new one is built. Either way its
            // title and logo are rebound for this position.
            if (view != null) {
                headerBar = (HeaderBar) view;
            } else {
                Context context = ExternalAccountTypePicker.this.getContext();
                headerBar = new HeaderBar(context);
            }
            ExternalAccountType type = ExternalAccountTypePicker.this.accountTypes.get(n).toExternalAccountType();
            ImageBindings.setTextWithDefaults((TextView) headerBar.getTitle().getValue(), type.getName(), false, 2);
            ImageBindings.setImageWithDefaults((ImageView) headerBar.getLogo().getValue(), ImageAttributesKt.toImageAttribute(type.getIcon()), null, 2);
            return headerBar;
        }
    }
}
