/*
 * Frame layout that puts a gradient toolbar scrim and an opaque black status bar scrim over one
 * wrapped view. It keeps the scrims' heights and the wrapped view's margins tied to a top inset
 * and a drawer width. Four observable fields all notify onChanged, which updates the toolbar
 * alpha, the status bar alpha or the margins, depending on the field. The top inset comes from
 * window insets or is bound to a DrawerContainerLayout's status bar height in onContainerChanged,
 * and that container's left drawer width sets a side margin. setScrimAlphaBasedOnVisualTop derives
 * both alpha fields from a caller's visual-top field.
 */
package app.ui.widget;

import app.util.ViewUtils;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import app.base2.BaseApplication;
import app.dataflow.Field2;
import app.dataflow.FieldFactory;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import f.a.c.observer.ChangeListener;
import app.dataflow.operators.ParcelUtil;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.stack2.ContainerListener;
import app.ui.util.Dimens;


import kotlin.jvm.functions.Function2;

public class ScrimInsetsLayout<V extends View> extends FrameLayout implements ContainerListener, ChangeListener<Object> {
    /**
     * Current container. Its drawer-width field is listened to, and the listener moves when the
     * container changes.
     */
    public DrawerContainerLayout insetsSource;
    /**
     * Extra alpha for the status bar scrim, which shows the larger of this and
     * statusBarScrimAlpha.
     */
    public final WritableField<Float> scrimAlpha = new ObservableField(Float.valueOf(0.0f));
    public final View statusBarScrim;
    public final WritableField<Float> statusBarScrimAlpha = new ObservableField(Float.valueOf(0.0f));
    /**
     * When false, only scrimAlpha can make the status bar scrim visible.
     */
    public boolean statusBarScrimEnabled = false;
    /**
     * Top inset in pixels; it is both the status bar scrim height and the wrapped view's top
     * margin.
     */
    public final WritableField<Integer> statusBarScrimInset = new ObservableField(0);
    public final View toolbarScrim;
    public final WritableField<Float> toolbarScrimAlpha = FieldFactory.wrapValue(Float.valueOf(0.0f));
    public boolean toolbarScrimEnabled = true;
    /**
     * When true, no drawer-width side margin is applied.
     */
    public boolean wrappedOverDrawer = false;
    public V wrappedView;

    public ScrimInsetsLayout(Context context) {
        super(context);
        View view = new View(context);
        this.toolbarScrim = view;
        // -16777216 is 0xFF000000, opaque black.
        view.setBackground(ViewUtils.scrimGradient(-16777216, 16, 48));
        // Height starts at 0; updateMargins sets the real height.
        addView(this.toolbarScrim, LayoutParams.MATCH_PARENT, 0);
        View view2 = new View(context);
        this.statusBarScrim = view2;
        view2.setBackgroundColor(-16777216);
        if (Build.VERSION.SDK_INT >= 21) {
            // Elevation exists only from API 21, and it lifts the status bar scrim above its
            // siblings.
            view2.setElevation(Dimens.DP16);
        }
        addView(view2, LayoutParams.MATCH_PARENT, 0);
        // These registrations route every change of the four fields into onChanged.
        this.toolbarScrimAlpha.listenerSet().addListener(this);
        this.statusBarScrimAlpha.listenerSet().addListener(this);
        this.scrimAlpha.listenerSet().addListener(this);
        this.statusBarScrimInset.listenerSet().addListener(this);
        // Applies the starting alpha and visibility before any field changes.
        setEnableStatusBarScrim(this.statusBarScrimEnabled);
        setEnableToolbarScrim(this.toolbarScrimEnabled);
    }

    public final void updateMargins() {
        V v = this.wrappedView;
        if (v != null) {
            // The cast needs MarginLayoutParams, which the FrameLayout.LayoutParams from
            // setWrappedView satisfy.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            marginLayoutParams.topMargin = this.statusBarScrimInset.getValue().intValue();
            DrawerContainerLayout drawerContainerLayout = this.insetsSource;
            // Example: a 300 px drawer, not wrapped over it, gives a 300 px left margin, or a
            // right margin in RTL; with no container the margin is 0.
            int intValue = (this.wrappedOverDrawer || drawerContainerLayout == null) ? 0 : ((Integer) drawerContainerLayout.getBestLinearizedLeftDrawerWidth().getValue()).intValue();
            if (BaseApplication.getInstance().isRtl()) {
                marginLayoutParams.rightMargin = intValue;
            } else {
                marginLayoutParams.leftMargin = intValue;
            }
            this.wrappedView.requestLayout();
        }
        View view = this.toolbarScrim;
        // The toolbar scrim spans 160dp plus the inset, for example 320 + 48 = 368 px at density 2
        // with a 48 px inset.
        int dpToPx = Dimens.dpToPx(160);
        int intValue2 = this.statusBarScrimInset.getValue().intValue();
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int i4 = dpToPx + intValue2;
        // Layout is requested only when a height really changes, so repeated notifications do not
        // trigger extra layout passes.
        if (marginLayoutParams2.height != i4) {
            marginLayoutParams2.height = i4;
            view.requestLayout();
        }
        View view2 = this.statusBarScrim;
        int intValue3 = this.statusBarScrimInset.getValue().intValue();
        ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
        if (marginLayoutParams3.height != intValue3) {
            marginLayoutParams3.height = intValue3;
            view2.requestLayout();
        }
    }

    @Override // app.ui.stack2.ContainerListener
    public void onContainerChanged(DrawerContainerLayout drawerContainerLayout) {
        DrawerContainerLayout previousSource = this.insetsSource;
        if (previousSource != null) {
            // The old container's listener is removed first so its drawer-width changes stop
            // reaching this layout.
            previousSource.getBestLinearizedLeftDrawerWidth().listenerSet().remove(this);
        }
        this.insetsSource = drawerContainerLayout;
        drawerContainerLayout.getBestLinearizedLeftDrawerWidth().listenerSet().addListener(this);
        // After binding, the inset follows the container's status bar height.
        this.statusBarScrimInset.bindTo(drawerContainerLayout.getStatusBarHeight());
        updateMargins();
    }

    @Override
    @TargetApi(20)
    public WindowInsets dispatchApplyWindowInsets(WindowInsets windowInsets) {
        // The window's top inset overwrites the inset value and margins are recomputed before
        // children get the insets.
        this.statusBarScrimInset.setValue(Integer.valueOf(windowInsets.getSystemWindowInsetTop()));
        updateMargins();
        return super.dispatchApplyWindowInsets(windowInsets);
    }

    public V getWrappedView() {
        return this.wrappedView;
    }

    public final void updateStatusBarScrim() {
        // Example: enabled with statusBarScrimAlpha 0.2 and scrimAlpha 0.5 gives max 0.5, and
        // round(127.5) = 128.
        this.statusBarScrim.getBackground().setAlpha(Math.round(Math.max(this.statusBarScrimEnabled ? this.statusBarScrimAlpha.getValue().floatValue() : 0.0f, this.scrimAlpha.getValue().floatValue()) * 255.0f));
    }

    @Override // f.a.c.observer.ChangeListener
    public void onChanged(Field2<?> field2, Object obj) {
        // Fields are told apart by identity; the inset and the drawer width both fall through to
        // updateMargins.
        if (field2 == this.toolbarScrimAlpha) {
            this.toolbarScrim.getBackground().setAlpha(Math.round(this.toolbarScrimAlpha.getValue().floatValue() * 255.0f));
        } else if (field2 == this.statusBarScrimAlpha || field2 == this.scrimAlpha) {
            updateStatusBarScrim();
        } else {
            updateMargins();
        }
    }

    public void setEnableStatusBarScrim(boolean enabled) {
        this.statusBarScrimEnabled = enabled;
        updateStatusBarScrim();
    }

    public void setEnableToolbarScrim(boolean enabled) {
        this.toolbarScrimEnabled = enabled;
        // GONE also takes the scrim out of layout, not just out of drawing.
        this.toolbarScrim.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    // Both scrims fade in as the visual top approaches the status bar inset
    public void setScrimAlphaBasedOnVisualTop(Field2<Float> field2) {
        this.toolbarScrimAlpha.bindTo(ParcelUtil.combineTwoFields(field2, this.statusBarScrimInset, new Function2<Float, Integer, Float>() {
            @Override // kotlin.jvm.functions.Function2
            public Float invoke(Float f, Integer num) {
                // The alpha is 0.5 plus a 0.4 weight with an inset, or 0.3 without one, times 1 -
                // top/(80dp + inset). A visual top of 0 gives 0.9 with an inset and 0.8 without
                // one.
                return Float.valueOf(((num.intValue() > 0 ? 0.4f : 0.3f) * ParcelUtil.clampFloat(0.0f, 1.0f, 1.0f - (f.floatValue() / ((float) (Dimens.dpToPx(80) + num.intValue()))))) + 0.5f);
            }
        }));
        this.statusBarScrimAlpha.bindTo(ParcelUtil.combineTwoFields(field2, this.statusBarScrimInset, new Function2<Float, Integer, Float>() {
            @Override // kotlin.jvm.functions.Function2
            public Float invoke(Float f, Integer num) {
                // The alpha is 0.3 times 1 - top/(inset + 40dp), so a visual top of 0 gives the
                // full 0.3.
                return Float.valueOf(ParcelUtil.clampFloat(0.0f, 1.0f, 1.0f - (f.floatValue() / ((float) (num.intValue() + Dimens.DP40)))) * 0.3f);
            }
        }));
    }

    public void setWrappedView(V v) {
        this.wrappedView = v;
        // Index 1 puts the view above the toolbar scrim at index 0 and pushes the status bar scrim
        // to index 2, which draws over it.
        addView(v, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        updateMargins();
    }

    public void setWrappedViewOverDrawer(boolean z2) {
        // A change here shifts the side margin right away through updateMargins.
        this.wrappedOverDrawer = z2;
        updateMargins();
    }
}
