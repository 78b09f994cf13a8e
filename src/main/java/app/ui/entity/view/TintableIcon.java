package app.ui.entity.view;

import android.content.Context;
import android.widget.ImageView;

import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import kotlin.Lazy;
import view.binding.BindingKeys;
import view.binding.ViewStatesKt;

/** A [ListRowView] that displays an icon tinted with the content color. The icon is not set by default,
 * use [setIcon] or [applyDefaultIcon] to set it
 * */
public class TintableIcon extends ListRowView<ImageView> {
    /** True to apply the color filter (hence tint the icon with the given color), else false */
    public final MutableField<Boolean> applyColorFilter;

    /**
     * Read through getValue() by applyDefaultIcon. Its factory builds a FIT_CENTER image with 12dp
     * padding.
     */
    public final Lazy<ImageView> defaultIcon;
    public final Lazy<ImageView> getDefaultIcon() {
        return defaultIcon;
    }

    public final void setApplyIconColorFilter(boolean apply) {
        applyColorFilter.setValue(apply);
    }

    @Override
    public void setIcon(ImageView v) {
        super.setIcon(v);
        if (v != null) {
            // Each non-null icon gets a color filter that depends on applyColorFilter and the
            // content color. Swapping icons reapplies this. A null icon gets no filter.
            ViewStatesKt.states(v).putState(BindingKeys.colorFilterKey, ParcelUtil.combineTwoFields(applyColorFilter, getContentColor(), TintFilterFactory.INSTANCE));
        }
    }

    public final void applyDefaultIcon() {
        setIcon(getDefaultIcon().getValue());
    }

    /**
     * Sets the row up as a drawer entry: it shows the default icon, which the caller then fills
     * with the entry's image.
     */
    public final void applyDrawerLayout() {
        applyDefaultIcon();
    }

    public TintableIcon(Context ctx) {
        super(ctx);
        applyColorFilter = new MutableState<>(Boolean.TRUE);
        defaultIcon = kotlin.LazyKt.lazy(new PaddedImageFactory(this));
        // Repeats the initial TRUE already given to the state in the line above.
        setApplyIconColorFilter(true);
    }

}
