/*
 * Picks the visual top field of the first view in a list that implements VisualTopProvider. Views
 * earlier in the list win, and later ones are not examined.
 */
package app.pager.parallax;

import android.view.View;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import app.ui.theme.VisualTopProvider;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FirstVisibleViewVisualTop extends Lambda<Field2<? extends Float>> implements Function1<List<? extends View>, Field2<? extends Float>> {

    public static final FirstVisibleViewVisualTop INSTANCE = new FirstVisibleViewVisualTop();

    public FirstVisibleViewVisualTop() {
        super(1);
    }

    @Override
    public Field2<? extends Float> invoke(List<? extends View> views) {
        VisualTopProvider firstOrNull = null;
        for (View view : views) {
            if (view instanceof VisualTopProvider) {
                firstOrNull = (VisualTopProvider) view;
                break;
            }
        }
        Field2<Float> field = (Field2<Float>) (firstOrNull == null
                ? null
                : firstOrNull.getVisualTop());
        // An empty list, a list with no provider, or a provider returning null all fall back to
        // ParcelUtil.findOrCreateField(0.0f).
        return field != null ? field : ParcelUtil.findOrCreateField(0.0f);
    }
}
