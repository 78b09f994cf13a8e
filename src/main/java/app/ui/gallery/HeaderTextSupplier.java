/*
 * Lazy initializer behind HeaderBar's title and subtitle. invoke calls the bar's create method for
 * its kind, adds the result to the bar as a child and returns it, so the first getValue both
 * builds the view and attaches it.
 */
package app.ui.gallery;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the subtitle (kind 0) or the title (kind 1) of a {@link HeaderBar} and adds it to the bar.
 */
public final class HeaderTextSupplier extends Lambda<TextView> implements Function0<TextView> {

    public final int kind;
    public final HeaderBar header;
    public final Context context;

    public HeaderTextSupplier(int kind, HeaderBar header, Context context) {
        super(0);
        this.kind = kind;
        this.header = header;
        this.context = context;
    }

    @Override
    public final TextView invoke() {
        TextView ret;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 ends here, and throw null raises a
                // NullPointerException.
                throw null;
            }
        } else {
            ret = this.header.createSubtitle(this.context);
            this.header.addView(ret);
            return ret;
        }
        ret = this.header.createTitle(this.context);
        this.header.addView(ret);
        return ret;
    }
}
