package app.ui.list;

import android.widget.ProgressBar;

import app.recycler.fields.ViewType;

public final class ProgressBarType extends ViewType<Object, ProgressBar> {

    /**
     * Shared view type for items shown as a plain ProgressBar; any model object is accepted.
     */
    public static final ProgressBarType instance = new ProgressBarType();
    public static final ProgressBarType INSTANCE = instance;

    public ProgressBarType() {
        // the mask 2 leaves the binder argument unset, so its default is used
        super(ProgressBarCreator.INSTANCE, null, 2);
    }
}
